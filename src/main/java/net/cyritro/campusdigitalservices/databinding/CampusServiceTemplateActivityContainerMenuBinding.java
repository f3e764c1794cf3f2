/*
 * Wraps a ConstraintLayout-rooted layout whose single required descendant is a
 * FragmentContainerView, exposed as menuContentFragment. inflate creates the root and delegates to
 * bind. bind finds that container by id and builds the binding, or throws a NullPointerException
 * naming the id if the layout lacks it.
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
 * Binds the nav host of the menu container.
 */
public final class CampusServiceTemplateActivityContainerMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView menuContentFragment;

  private CampusServiceTemplateActivityContainerMenuBinding(@NonNull ConstraintLayout rootView, @NonNull FragmentContainerView menuContentFragment) {
    this.rootView = rootView;
    this.menuContentFragment = menuContentFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CampusServiceTemplateActivityContainerMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CampusServiceTemplateActivityContainerMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, and the root is added to parent afterwards when
    // attachToParent is true, so a null parent is not allowed then.
    View root = inflater.inflate(R.layout.campus_service_template_activity_container_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CampusServiceTemplateActivityContainerMenuBinding bind(@NonNull View rootView) {
    // id holds the first missing view when the block is left.
    int id;
    missingId: {
      id = R.id.menu_content_fragment;
      // The lookup returns null when no view with this id is found under rootView, which sends
      // control to the throw below.
      FragmentContainerView menuContentFragment = ViewBindings.findChildViewById(rootView, id);
      if (menuContentFragment == null) {
        break missingId;
      }

      // The root is cast without a check, so calling bind on a view that is not a ConstraintLayout
      // throws ClassCastException after the lookup succeeds.
      return new CampusServiceTemplateActivityContainerMenuBinding((ConstraintLayout) rootView, menuContentFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
