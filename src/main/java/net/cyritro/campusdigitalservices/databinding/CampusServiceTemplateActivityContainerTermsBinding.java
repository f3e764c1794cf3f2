/*
 * Wraps a ConstraintLayout-rooted layout that must contain one FragmentContainerView, exposed as
 * termsContentFragment. Both inflate overloads end in bind, which resolves that view by id and
 * wraps it together with the root. When the view is absent, bind throws naming the id, so a
 * binding never holds a null container.
 */
package net.cyritro.campusdigitalservices.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.cyritro.campusdigitalservices.R;

/**
 * Binds the nav host of the terms container.
 */
public final class CampusServiceTemplateActivityContainerTermsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView termsContentFragment;

  private CampusServiceTemplateActivityContainerTermsBinding(@NonNull ConstraintLayout rootView, @NonNull FragmentContainerView termsContentFragment) {
    // The fields are final and set once, so the binding keeps pointing at the views found at bind
    // time.
    this.rootView = rootView;
    this.termsContentFragment = termsContentFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CampusServiceTemplateActivityContainerTermsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, giving a detached root that the caller
    // places in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CampusServiceTemplateActivityContainerTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.campus_service_template_activity_container_terms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CampusServiceTemplateActivityContainerTermsBinding bind(@NonNull View rootView) {
    // id holds the first missing view when the block is left.
    int id;
    missingId: {
      // With only one lookup, a missing container always produces a message ending in this id's
      // resource name.
      id = R.id.terms_content_fragment;
      FragmentContainerView termsContentFragment = ViewBindings.findChildViewById(rootView, id);
      if (termsContentFragment == null) {
        break missingId;
      }

      return new CampusServiceTemplateActivityContainerTermsBinding((ConstraintLayout) rootView, termsContentFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
