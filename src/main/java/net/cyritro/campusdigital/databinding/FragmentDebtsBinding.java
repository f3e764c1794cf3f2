/*
 * Binds the fragment_debts layout, whose only bound view is its FrameLayout root. getRoot returns
 * it and paymentsFragment also holds it; inflate creates it and bind wraps it.
 */
package net.cyritro.campusdigital.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.cyritro.campusdigital.R;

public final class FragmentDebtsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout paymentsFragment;

  private FragmentDebtsBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout paymentsFragment) {
    this.rootView = rootView;
    this.paymentsFragment = paymentsFragment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDebtsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDebtsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the root itself. With attachToParent true, parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.fragment_debts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDebtsBinding bind(@NonNull View rootView) {
    // The null check gives a clear message, since the cast below lets null through.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields are assigned this same FrameLayout.
    FrameLayout paymentsFragment = (FrameLayout) rootView;
    return new FragmentDebtsBinding((FrameLayout) rootView, paymentsFragment);
  }
}
