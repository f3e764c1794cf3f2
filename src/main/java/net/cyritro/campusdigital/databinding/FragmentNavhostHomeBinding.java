/*
 * Binds a frame-rooted layout holding one fragment container and gives callers typed references to
 * that container and to the root. Every inflation path goes through bind, which makes a single
 * lookup and throws if the container is absent.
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
 * Binding for R.layout.fragment_navhost_home: the page of the bottom bar that hosts the nav_graph_home graph.
 */
public final class FragmentNavhostHomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found by an ID lookup rather than a cast, so it is a descendant of the root and never the root
   * itself.
   */
  @NonNull
  public final FragmentContainerView homeFragmentNavHost;

  private FragmentNavhostHomeBinding(@NonNull FrameLayout rootView, @NonNull FragmentContainerView homeFragmentNavHost) {
    this.rootView = rootView;
    this.homeFragmentNavHost = homeFragmentNavHost;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNavhostHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNavhostHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so a null parent with attachToParent false simply yields
    // a detached tree.
    View root = inflater.inflate(R.layout.fragment_navhost_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNavhostHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.home_fragment_nav_host;
      FragmentContainerView homeFragmentNavHost = ViewBindings.findChildViewById(rootView, id);
      // A missing container sends control past the return to the exception below, which then
      // reports R.id.home_fragment_nav_host by name.
      if (homeFragmentNavHost == null) {
        break missingId;
      }

      // The cast to FrameLayout throws ClassCastException if bind is handed a tree whose root is
      // of another type.
      return new FragmentNavhostHomeBinding((FrameLayout) rootView, homeFragmentNavHost);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
