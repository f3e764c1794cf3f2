/*
 * Binds the fragment_digital_credential_view layout, a ConstraintLayout root that holds one
 * CampusDigitalCredentialCard. inflate builds the root view and passes it to bind. bind looks the
 * card up by id and then either returns a binding over the root and the card, or throws an
 * exception that names the missing id. For bind to succeed, the layout must keep both that id and
 * a ConstraintLayout root.
 */
package net.cyritro.campusdigital.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.cyritro.campusdigital.R;
import net.cyritro.campusdigitalcredential.presentation.ui.custom.CampusDigitalCredentialCard;

public final class FragmentDigitalCredentialViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CampusDigitalCredentialCard cardTemplate;

  @NonNull
  public final ConstraintLayout rlCardTemplate;

  private FragmentDigitalCredentialViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CampusDigitalCredentialCard cardTemplate,
      @NonNull ConstraintLayout rlCardTemplate) {
    this.rootView = rootView;
    this.cardTemplate = cardTemplate;
    this.rlCardTemplate = rlCardTemplate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDigitalCredentialViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDigitalCredentialViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_digital_credential_view, parent, false);
    // The view is inflated unattached and only then added; passing true with a null parent makes
    // addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDigitalCredentialViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // findChildViewById searches the views below rootView and not rootView itself, so the card
      // must be a descendant of the root.
      id = R.id.card_template;
      CampusDigitalCredentialCard cardTemplate = ViewBindings.findChildViewById(rootView, id);
      if (cardTemplate == null) {
        break missingId;
      }

      // rlCardTemplate is not looked up; it is the root cast again, so it and getRoot() return the
      // same ConstraintLayout.
      ConstraintLayout rlCardTemplate = (ConstraintLayout) rootView;

      return new FragmentDigitalCredentialViewBinding((ConstraintLayout) rootView, cardTemplate,
          rlCardTemplate);
    }
    // id still holds the last id tried, here card_template, and getResourceName turns it into its
    // full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
