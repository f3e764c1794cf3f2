/*
 * Binds the activity_home_fragment layout: a ConstraintLayout root holding a BottomBarView and a
 * ViewPager2. inflate creates the tree and passes its root to bind. bind finds both children by id
 * and only then builds the binding, so a returned instance never holds a null view.
 */
package net.cyritro.campusdigital.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import net.cyritro.campusdigital.R;
import net.cyritro.campusdigital.view.customview.bottombar.BottomBarView;

public final class ActivityHomeFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomBarView homeBottomBar;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityHomeFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomBarView homeBottomBar, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.homeBottomBar = homeBottomBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the layout root itself, which bind requires. When
    // attachToParent is true, the root is added afterwards and parent must be non-null.
    View root = inflater.inflate(R.layout.activity_home_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeFragmentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookups run in a fixed order and the first failure wins. If both views are absent, the
      // message names home_bottomBar, not viewPager.
      id = R.id.home_bottomBar;
      BottomBarView homeBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (homeBottomBar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast happens only after both lookups succeed. A non-ConstraintLayout root that
      // has both children throws ClassCastException here.
      return new ActivityHomeFragmentBinding((ConstraintLayout) rootView, homeBottomBar, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
