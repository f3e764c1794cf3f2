/*
 * Binds the activity_home layout, whose root is itself a FragmentContainerView; no child views are
 * looked up. inflate feeds the inflated root to bind, and bind stores that single view twice, as
 * the root and as homeActivityContainerView.
 */
package net.cyritro.campusdigital.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import net.cyritro.campusdigital.R;

public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView homeActivityContainerView;

  private ActivityHomeBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView homeActivityContainerView) {
    this.rootView = rootView;
    this.homeActivityContainerView = homeActivityContainerView;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Fails fast with the message "rootView" before the cast. This layout has no child lookup that
    // would otherwise report a bad root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    FragmentContainerView homeActivityContainerView = (FragmentContainerView) rootView;
    return new ActivityHomeBinding((FragmentContainerView) rootView, homeActivityContainerView);
  }
}
