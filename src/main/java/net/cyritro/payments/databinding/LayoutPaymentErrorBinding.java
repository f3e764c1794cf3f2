/*
 * View binding for layout_payment_error. bind takes the ConstraintLayout root as clPaymentError
 * and looks up the close button and close image below it. inflate passes through bind, so both are
 * required at inflation.
 */
package net.cyritro.payments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cyritro.campusdigitaluiresources.view.cdbutton.CampusDigitalButton;

import net.cyritro.payments.R;

public final class LayoutPaymentErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root, kept as a named field.
   */
  @NonNull
  public final ConstraintLayout clPaymentError;

  @NonNull
  public final CampusDigitalButton btClose;

  @NonNull
  public final ImageView ivClose;

  private LayoutPaymentErrorBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clPaymentError, @NonNull CampusDigitalButton btClose, @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.clPaymentError = clPaymentError;
    this.btClose = btClose;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPaymentErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPaymentErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only. The view is attached below when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_payment_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPaymentErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is taken directly rather than searched for, since findChildViewById looks only
      // below the root. A missing id can therefore only be btClose or ivClose.
      ConstraintLayout clPaymentError = (ConstraintLayout) rootView;

      id = R.id.btClose;
      CampusDigitalButton btClose = ViewBindings.findChildViewById(rootView, id);
      if (btClose == null) {
        break missingId;
      }

      // Reached only once btClose was found; if ivClose is absent, the message names it.
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      return new LayoutPaymentErrorBinding((ConstraintLayout) rootView, clPaymentError, btClose, ivClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
