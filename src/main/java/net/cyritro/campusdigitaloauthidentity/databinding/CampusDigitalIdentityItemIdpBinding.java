/*
 * Binds one row of the IdP list: a ConstraintLayout root containing a single CampusDigitalButton.
 * inflate loads the row unattached, optionally adds it to the parent, and passes it to bind. bind
 * requires the button child and reuses the root as the button container.
 */
package net.cyritro.campusdigitaloauthidentity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyritro.campusdigitaluiresources.view.cdbutton.CampusDigitalButton;

import net.cyritro.campusdigitaloauthidentity.R;

public final class CampusDigitalIdentityItemIdpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CampusDigitalButton btnIdpItem;

  @NonNull
  public final ConstraintLayout containerButtons;

  private CampusDigitalIdentityItemIdpBinding(@NonNull ConstraintLayout rootView,
      @NonNull CampusDigitalButton btnIdpItem, @NonNull ConstraintLayout containerButtons) {
    this.rootView = rootView;
    this.btnIdpItem = btnIdpItem;
    this.containerButtons = containerButtons;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CampusDigitalIdentityItemIdpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CampusDigitalIdentityItemIdpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached means bind gets the row root rather than the parent; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.campus_digital_identity_item_idp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CampusDigitalIdentityItemIdpBinding bind(@NonNull View rootView) {
    int id;
    // The button is the only lookup in this block, so any break means id still holds
    // R.id.btn_idp_item.
    missingId: {
      id = R.id.btn_idp_item;
      CampusDigitalButton btnIdpItem = ViewBindings.findChildViewById(rootView, id);
      if (btnIdpItem == null) {
        break missingId;
      }

      // The container is not looked up as a child: it is the root view cast to ConstraintLayout,
      // so rootView and containerButtons refer to the same view.
      ConstraintLayout containerButtons = (ConstraintLayout) rootView;

      return new CampusDigitalIdentityItemIdpBinding((ConstraintLayout) rootView, btnIdpItem,
          containerButtons);
    }
    // The missing id's resource name is placed in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
