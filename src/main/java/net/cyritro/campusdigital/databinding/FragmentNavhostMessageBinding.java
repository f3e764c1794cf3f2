/*
 * Binds a frame-rooted layout whose one required child is a fragment container with the
 * notification_fragment_nav_host ID. Callers inflate through either overload or call bind on a
 * tree they already have, and every path ends in bind. The resulting object holds only two final
 * references: the root and that container.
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
 * Binding for R.layout.fragment_navhost_message: the page of the bottom bar that hosts the nav_graph_notification graph.
 */
public final class FragmentNavhostMessageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The lookup's generic result is assigned to this type, so a view with this ID but of another
   * class fails with ClassCastException at that assignment.
   */
  @NonNull
  public final FragmentContainerView notificationFragmentNavHost;

  private FragmentNavhostMessageBinding(@NonNull FrameLayout rootView, @NonNull FragmentContainerView notificationFragmentNavHost) {
    this.rootView = rootView;
    this.notificationFragmentNavHost = notificationFragmentNavHost;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNavhostMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating a detached tree with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNavhostMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; addView below attaches only on request, and then only
    // to a non-null parent.
    View root = inflater.inflate(R.layout.fragment_navhost_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNavhostMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.notification_fragment_nav_host;
      FragmentContainerView notificationFragmentNavHost = ViewBindings.findChildViewById(rootView, id);
      // When the container is missing, the break skips the constructor and id still holds the
      // container's ID for the message.
      if (notificationFragmentNavHost == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new FragmentNavhostMessageBinding((FrameLayout) rootView, notificationFragmentNavHost);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
