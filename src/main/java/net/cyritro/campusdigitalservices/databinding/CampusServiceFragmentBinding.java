/*
 * Creates a typed handle to an inflated layout whose root is a FrameLayout and which exposes no
 * child views. Both inflate overloads route through bind, which only casts the root, so nothing
 * inside the layout is checked.
 */
package net.cyritro.campusdigitalservices.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.cyritro.campusdigitalservices.R;

/**
 * Binds the root of campus_service_fragment.xml, the service entry shown while the checks run.
 */
public final class CampusServiceFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private CampusServiceFragmentBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CampusServiceFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CampusServiceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, and the root is added by hand when
    // attachToParent is true, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.campus_service_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CampusServiceFragmentBinding bind(@NonNull View rootView) {
    return new CampusServiceFragmentBinding((FrameLayout) rootView);
  }
}
