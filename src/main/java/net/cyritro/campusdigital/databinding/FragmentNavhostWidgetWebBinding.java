/*
 * Binds the fragment_navhost_widget_web layout, whose ConstraintLayout root contains one
 * FrameLayout with the widget_web_fragment id. inflate builds the tree and calls bind, which takes
 * the root as homeFragmentConstraintLayout and finds the FrameLayout by id.
 */
package net.cyritro.campusdigital.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.cyritro.campusdigital.R;

public final class FragmentNavhostWidgetWebBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Alias of the root: bind casts rootView instead of searching for it.
   */
  @NonNull
  public final ConstraintLayout homeFragmentConstraintLayout;

  @NonNull
  public final FrameLayout widgetWebFragment;

  private FragmentNavhostWidgetWebBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout homeFragmentConstraintLayout,
      @NonNull FrameLayout widgetWebFragment) {
    this.rootView = rootView;
    this.homeFragmentConstraintLayout = homeFragmentConstraintLayout;
    this.widgetWebFragment = widgetWebFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNavhostWidgetWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNavhostWidgetWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_navhost_widget_web, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws a NullPointerException from addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNavhostWidgetWebBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The root is cast before any id is set; a root that is not a ConstraintLayout throws a
      // ClassCastException here, and the missing-id path is never reached.
      ConstraintLayout homeFragmentConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.widget_web_fragment;
      FrameLayout widgetWebFragment = ViewBindings.findChildViewById(rootView, id);
      if (widgetWebFragment == null) {
        break missingId;
      }

      return new FragmentNavhostWidgetWebBinding((ConstraintLayout) rootView,
          homeFragmentConstraintLayout, widgetWebFragment);
    }
    // Only widget_web_fragment can reach this point, since it is the only id assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
