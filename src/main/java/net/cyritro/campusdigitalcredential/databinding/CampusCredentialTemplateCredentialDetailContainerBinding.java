/*
 * Wraps a layout whose only named view is its FrameLayout root, so bind does no child lookups.
 * bind checks the root for null, casts it, and stores it twice, once as the root and once as
 * credentialDetailContainerFr. Both inflate overloads feed their inflated root into bind.
 */
package net.cyritro.campusdigitalcredential.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.cyritro.campusdigitalcredential.R;

public final class CampusCredentialTemplateCredentialDetailContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout credentialDetailContainerFr;

  private CampusCredentialTemplateCredentialDetailContainerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout credentialDetailContainerFr) {
    this.rootView = rootView;
    this.credentialDetailContainerFr = credentialDetailContainerFr;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CampusCredentialTemplateCredentialDetailContainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CampusCredentialTemplateCredentialDetailContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that the returned view is the layout root. Adding it
    // here keeps that true, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.campus_credential_template_credential_detail_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CampusCredentialTemplateCredentialDetailContainerBinding bind(
      @NonNull View rootView) {
    // @NonNull is not enforced at run time, so a null root is rejected here, with the parameter
    // name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a FrameLayout.
    FrameLayout credentialDetailContainerFr = (FrameLayout) rootView;

    return new CampusCredentialTemplateCredentialDetailContainerBinding((FrameLayout) rootView,
        credentialDetailContainerFr);
  }
}
