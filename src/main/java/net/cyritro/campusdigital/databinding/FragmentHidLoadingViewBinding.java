/*
 * Wraps a view tree whose root is itself the progress container, so bind needs no child lookups
 * and cannot fail over a missing ID. It fails only when the root is of the wrong type.
 */
package net.cyritro.campusdigital.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import net.cyritro.campusdigital.R;

/**
 * Holds typed references to the views of fragment_hid_loading_view (the HID progress view).
 */
public final class FragmentHidLoadingViewBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as clProgressBar.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clProgressBar;

  private FragmentHidLoadingViewBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clProgressBar) {
    this.rootView = rootView;
    this.clProgressBar = clProgressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout parameters have no container to be resolved
   * against and the tree comes back detached.
   */
  @NonNull
  public static FragmentHidLoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHidLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here so the inflater never attaches the view; attaching is done by
    // addView below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_hid_loading_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHidLoadingViewBinding bind(@NonNull View rootView) {
    // The root is cast directly; a root that is not a ConstraintLayout throws ClassCastException.
    ConstraintLayout clProgressBar = (ConstraintLayout) rootView;
    return new FragmentHidLoadingViewBinding((ConstraintLayout) rootView, clProgressBar);
  }
}
