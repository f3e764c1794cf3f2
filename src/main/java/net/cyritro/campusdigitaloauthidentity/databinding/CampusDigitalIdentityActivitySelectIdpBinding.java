/*
 * Wraps the IdP selection activity layout, whose root is a single FrameLayout. inflate loads the
 * layout, optionally attaches it to a parent, then passes it to bind, which casts the root and
 * exposes it under two names.
 */
package net.cyritro.campusdigitaloauthidentity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.cyritro.campusdigitaloauthidentity.R;

public final class CampusDigitalIdentityActivitySelectIdpBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout cdIdentitySelectIdpActivityFrMain;

  private CampusDigitalIdentityActivitySelectIdpBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout cdIdentitySelectIdpActivityFrMain) {
    this.rootView = rootView;
    this.cdIdentitySelectIdpActivityFrMain = cdIdentitySelectIdpActivityFrMain;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CampusDigitalIdentityActivitySelectIdpBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CampusDigitalIdentityActivitySelectIdpBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false and added afterwards, so bind receives the
    // layout's own root rather than the parent. When attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.campus_digital_identity_activity_select_idp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CampusDigitalIdentityActivitySelectIdpBinding bind(@NonNull View rootView) {
    // An explicit check is needed because the annotation does not stop a caller from passing null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The frame field is the root itself, so both fields point at one object, and the cast throws
    // ClassCastException if the layout root is not a FrameLayout.
    FrameLayout cdIdentitySelectIdpActivityFrMain = (FrameLayout) rootView;

    return new CampusDigitalIdentityActivitySelectIdpBinding((FrameLayout) rootView,
        cdIdentitySelectIdpActivityFrMain);
  }
}
