/*
 * Binds a frame-rooted layout with two required children, a BottomNavigationView and a plain View,
 * and exposes both along with the root. Inflation feeds the new tree to bind. bind checks the
 * navigation view first and the indicator second, throwing NullPointerException for the first one
 * that is absent.
 */
package net.cyritro.campusdigital.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import net.cyritro.campusdigital.R;

/**
 * Binding for R.layout.layout_bottombar_view: the navigation items and the indicator under the selected one.
 */
public final class LayoutBottombarViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BottomNavigationView bottomBarBottomNavigationView;

  /**
   * Typed only as View, so a view of any class with this ID satisfies bind.
   */
  @NonNull
  public final View bottomBarIndicator;

  private LayoutBottombarViewBinding(@NonNull FrameLayout rootView, @NonNull BottomNavigationView bottomBarBottomNavigationView, @NonNull View bottomBarIndicator) {
    this.rootView = rootView;
    this.bottomBarBottomNavigationView = bottomBarBottomNavigationView;
    this.bottomBarIndicator = bottomBarIndicator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottombarViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottombarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does so on request and needs a non-null parent
    // for that.
    View root = inflater.inflate(R.layout.layout_bottombar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottombarViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked before the indicator. If both views were absent, the message would name only
      // bottom_bar_bottom_navigation_view.
      id = R.id.bottom_bar_bottom_navigation_view;
      BottomNavigationView bottomBarBottomNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarBottomNavigationView == null) {
        break missingId;
      }

      // Reassigning id before each lookup keeps the error message accurate for whichever lookup
      // fails.
      id = R.id.bottom_bar_indicator;
      View bottomBarIndicator = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarIndicator == null) {
        break missingId;
      }

      // Both lookups succeeded; the root must be a FrameLayout for this cast.
      return new LayoutBottombarViewBinding((FrameLayout) rootView, bottomBarBottomNavigationView, bottomBarIndicator);
    }
    // Built from the last value of id, which is the ID of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
