/*
 * Binds the payment result layout to typed fields. `inflate` builds the view tree from the layout
 * resource, then `bind` finds the error and success child views by ID and wraps each in its own
 * nested binding. The root view is also stored as `container`, so both fields refer to the same
 * `ConstraintLayout`. A missing child makes `bind` throw rather than return a partly filled
 * binding.
 */
package net.cyritro.payments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.cyritro.payments.R;

public final class FragmentPaymentResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LayoutPaymentErrorBinding layoutError;

  @NonNull
  public final LayoutPaymentSuccessBinding layoutSuccess;

  private FragmentPaymentResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull LayoutPaymentErrorBinding layoutError,
      @NonNull LayoutPaymentSuccessBinding layoutSuccess) {
    this.rootView = rootView;
    this.container = container;
    this.layoutError = layoutError;
    this.layoutSuccess = layoutSuccess;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so `bind` runs on the layout's own root, then attaches by hand,
    // so `parent` must be non-null whenever `attachToParent` is true.
    View root = inflater.inflate(R.layout.fragment_payment_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentResultBinding bind(@NonNull View rootView) {
    // Leaving the labelled block means a required child view was not found.
    int id;
    missingId: {
      // The cast throws `ClassCastException` if the given root is not a `ConstraintLayout`.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.layoutError;
      View layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }
      LayoutPaymentErrorBinding binding_layoutError = LayoutPaymentErrorBinding.bind(layoutError);

      id = R.id.layoutSuccess;
      View layoutSuccess = ViewBindings.findChildViewById(rootView, id);
      if (layoutSuccess == null) {
        break missingId;
      }
      LayoutPaymentSuccessBinding binding_layoutSuccess = LayoutPaymentSuccessBinding.bind(layoutSuccess);

      return new FragmentPaymentResultBinding((ConstraintLayout) rootView, container,
          binding_layoutError, binding_layoutSuccess);
    }
    // `id` still holds the last ID tried, so the message names the first child not found, such as
    // `layoutSuccess` when only that one is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
