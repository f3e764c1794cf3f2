/*
 * Wraps the activity_hid layout in typed view references. inflate builds the view tree and hands
 * its root to bind, which looks up the nav_host_hid FragmentContainerView by id before calling the
 * private constructor. activityHidConstraintLayout and getRoot return the same ConstraintLayout
 * object. bind throws a NullPointerException naming the resource if that child is absent.
 */
package net.cyritro.campusdigital.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.cyritro.campusdigital.R;

public final class ActivityHidBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout activityHidConstraintLayout;

  @NonNull
  public final FragmentContainerView navHostHid;

  private ActivityHidBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityHidConstraintLayout,
      @NonNull FragmentContainerView navHostHid) {
    this.rootView = rootView;
    this.activityHidConstraintLayout = activityHidConstraintLayout;
    this.navHostHid = navHostHid;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHidBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root instead of parent, which is what
    // bind needs. With attachToParent true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.activity_hid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHidBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The root is cast before the lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException even when the child exists.
      ConstraintLayout activityHidConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.nav_host_hid;
      FragmentContainerView navHostHid = ViewBindings.findChildViewById(rootView, id);
      if (navHostHid == null) {
        break missingId;
      }

      return new ActivityHidBinding((ConstraintLayout) rootView, activityHidConstraintLayout,
          navHostHid);
    }
    // Resolves the id to a name such as "net.cyritro.campusdigital:id/nav_host_hid" for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
