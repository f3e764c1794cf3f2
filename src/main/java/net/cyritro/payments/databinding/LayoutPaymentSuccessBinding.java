/*
 * View binding for layout_payment_success. bind uses the ConstraintLayout root as clPaymentSuccess
 * and requires the accept button and the user name text below it, otherwise throwing
 * NullPointerException with the missing id's name. Both inflate overloads end in bind.
 */
package net.cyritro.payments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cyritro.campusdigitaluiresources.view.cdbutton.CampusDigitalButton;

import net.cyritro.payments.R;

public final class LayoutPaymentSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same view as the root.
   */
  @NonNull
  public final ConstraintLayout clPaymentSuccess;

  @NonNull
  public final CampusDigitalButton btAccept;

  @NonNull
  public final TextView txtUserName;

  private LayoutPaymentSuccessBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clPaymentSuccess, @NonNull CampusDigitalButton btAccept, @NonNull TextView txtUserName) {
    this.rootView = rootView;
    this.clPaymentSuccess = clPaymentSuccess;
    this.btAccept = btAccept;
    this.txtUserName = txtUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPaymentSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout params from the layout are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPaymentSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent so it gets fitting layout params, then attached separately only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_payment_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPaymentSuccessBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast, not looked up: the lookup searches under the root, so the root can't be found by id.
      ConstraintLayout clPaymentSuccess = (ConstraintLayout) rootView;

      id = R.id.btAccept;
      CampusDigitalButton btAccept = ViewBindings.findChildViewById(rootView, id);
      if (btAccept == null) {
        break missingId;
      }

      // Checked after btAccept, so with both absent the message names btAccept.
      id = R.id.txtUserName;
      TextView txtUserName = ViewBindings.findChildViewById(rootView, id);
      if (txtUserName == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout a second time here, once for each field.
      return new LayoutPaymentSuccessBinding((ConstraintLayout) rootView, clPaymentSuccess, btAccept, txtUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
