/*
 * Binds a frame-rooted layout that holds one fragment container and exposes it together with the
 * root. Inflation always passes the new tree to bind, which either returns the wrapped references
 * or throws NullPointerException naming the ID it could not find. A tree inflated elsewhere can be
 * bound directly, provided its root is a FrameLayout.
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
 * Binding for R.layout.fragment_navhost_other_service: the page of the bottom bar that hosts the nav_graph_other_service graph.
 */
public final class FragmentNavhostOtherServiceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Looked up in bind under the ID other_Service_fragment_nav_host, whose spelling differs in case
   * from this field's name.
   */
  @NonNull
  public final FragmentContainerView otherServiceFragmentNavHost;

  private FragmentNavhostOtherServiceBinding(@NonNull FrameLayout rootView, @NonNull FragmentContainerView otherServiceFragmentNavHost) {
    this.rootView = rootView;
    this.otherServiceFragmentNavHost = otherServiceFragmentNavHost;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNavhostOtherServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent with attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNavhostOtherServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by the inflater, so parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_navhost_other_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNavhostOtherServiceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ID must match the layout's spelling exactly, capital S included, or the lookup returns
      // null and bind throws.
      id = R.id.other_Service_fragment_nav_host;
      FragmentContainerView otherServiceFragmentNavHost = ViewBindings.findChildViewById(rootView, id);
      if (otherServiceFragmentNavHost == null) {
        break missingId;
      }

      // Reached only after the container lookup succeeded; the root is cast to FrameLayout.
      return new FragmentNavhostOtherServiceBinding((FrameLayout) rootView, otherServiceFragmentNavHost);
    }
    // The message carries the resource name of the ID that failed, here always the container's ID
    // because it is the only lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
