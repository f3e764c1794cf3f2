/*
 * Binds a frame-rooted layout to its single fragment container view. Both inflate overloads end in
 * bind, as does a direct call on an existing tree. bind's one lookup either succeeds and wraps the
 * root and the container, or raises NullPointerException naming the missing ID.
 */
package net.cyritro.campusdigital.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.cyritro.campusdigital.R;

/**
 * Binding for R.layout.fragment_navhost_menu: the page of the bottom bar that hosts the nav_graph_menu graph.
 */
public final class FragmentNavhostMenuBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Always located by ID inside the root, never taken from the root itself.
   */
  @NonNull
  public final FragmentContainerView menuFragmentNavHost;

  private FragmentNavhostMenuBinding(@NonNull FrameLayout rootView, @NonNull FragmentContainerView menuFragmentNavHost) {
    this.rootView = rootView;
    this.menuFragmentNavHost = menuFragmentNavHost;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNavhostMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the tree is returned unattached and the root's layout attributes have
    // no container to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNavhostMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_navhost_menu, parent, false);
    // Here parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNavhostMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.menu_fragment_nav_host;
      FragmentContainerView menuFragmentNavHost = ViewBindings.findChildViewById(rootView, id);
      if (menuFragmentNavHost == null) {
        break missingId;
      }

      // The cast requires the inflated layout's root element to be a FrameLayout.
      return new FragmentNavhostMenuBinding((FrameLayout) rootView, menuFragmentNavHost);
    }
    // Reached only through the break, with id still holding R.id.menu_fragment_nav_host.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
