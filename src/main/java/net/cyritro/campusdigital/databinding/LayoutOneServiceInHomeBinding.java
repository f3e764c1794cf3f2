/*
 * Binds a LinearLayout-rooted layout that holds two FrameLayout slots and returns them together
 * with the root. bind looks up the access-control slot before the credential slot and throws
 * NullPointerException for the first one absent. Inflating through either overload always ends in
 * that same bind call.
 */
package net.cyritro.campusdigital.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.cyritro.campusdigital.R;

/**
 * Binding for R.layout.layout_one_service_in_home: the credential and the access method shown when there is a single service.
 */
public final class LayoutOneServiceInHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root again, under the name the layout gives it.
   */
  @NonNull
  public final LinearLayout layoutOneService;

  @NonNull
  public final FrameLayout oneServiceAccessControlTemplate;

  @NonNull
  public final FrameLayout oneServiceCredentialTemplate;

  private LayoutOneServiceInHomeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutOneService, @NonNull FrameLayout oneServiceAccessControlTemplate, @NonNull FrameLayout oneServiceCredentialTemplate) {
    this.rootView = rootView;
    this.layoutOneService = layoutOneService;
    this.oneServiceAccessControlTemplate = oneServiceAccessControlTemplate;
    this.oneServiceCredentialTemplate = oneServiceCredentialTemplate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOneServiceInHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOneServiceInHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_one_service_in_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOneServiceInHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A root that is not a LinearLayout throws ClassCastException here, before any lookup.
      LinearLayout layoutOneService = (LinearLayout) rootView;

      // Looked up first, so it is the one named when both slots are missing.
      id = R.id.oneService_accessControlTemplate;
      FrameLayout oneServiceAccessControlTemplate = ViewBindings.findChildViewById(rootView, id);
      if (oneServiceAccessControlTemplate == null) {
        break missingId;
      }

      // The ID is used exactly as spelled in the layout, including its capital C.
      id = R.id.oneService_CredentialTemplate;
      FrameLayout oneServiceCredentialTemplate = ViewBindings.findChildViewById(rootView, id);
      if (oneServiceCredentialTemplate == null) {
        break missingId;
      }

      // Reached only when both slots were found.
      return new LayoutOneServiceInHomeBinding((LinearLayout) rootView, layoutOneService, oneServiceAccessControlTemplate, oneServiceCredentialTemplate);
    }
    // id still holds the ID of the lookup that returned null, and its full name forms the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
