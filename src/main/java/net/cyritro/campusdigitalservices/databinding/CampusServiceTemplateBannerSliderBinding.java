/*
 * Binds the campus_service_template_banner_slider layout: a TabLayout field named
 * dotsIndicatorView and a ViewPager2 carousel under a ConstraintLayout root. Inflation delegates
 * to bind, which requires both views and names the first missing one in a NullPointerException.
 * Linking the indicator to the pager or giving the pager an adapter is not done here.
 */
package net.cyritro.campusdigitalservices.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import net.cyritro.campusdigitalservices.R;

public final class CampusServiceTemplateBannerSliderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout dotsIndicatorView;

  @NonNull
  public final ViewPager2 viewpagerCarousel;

  private CampusServiceTemplateBannerSliderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout dotsIndicatorView, @NonNull ViewPager2 viewpagerCarousel) {
    this.rootView = rootView;
    this.dotsIndicatorView = dotsIndicatorView;
    this.viewpagerCarousel = viewpagerCarousel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CampusServiceTemplateBannerSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CampusServiceTemplateBannerSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; attachment follows only if requested,
    // and then needs a non-null parent.
    View root = inflater.inflate(R.layout.campus_service_template_banner_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CampusServiceTemplateBannerSliderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checked first, so dotsIndicatorView's id is reported if both views are absent. A
      // non-TabLayout view under this id throws ClassCastException on assignment.
      id = R.id.dotsIndicatorView;
      TabLayout dotsIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicatorView == null) {
        break missingId;
      }

      id = R.id.viewpager_carousel;
      ViewPager2 viewpagerCarousel = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerCarousel == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root.
      return new CampusServiceTemplateBannerSliderBinding((ConstraintLayout) rootView,
          dotsIndicatorView, viewpagerCarousel);
    }
    // The message ends with the full package:id/entry name, for example one ending in
    // ":id/viewpager_carousel" when only the carousel is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
