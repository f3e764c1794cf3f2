/*
 * Binds the fragment_home layout. Its FrameLayout root holds a carousel banner inside a
 * RelativeLayout, a widgets button and container, a custom swipe-refresh layout, a scroll view, a
 * toolbar message and an included one-service layout. bind walks eight child ids in order and
 * wraps the include with LayoutOneServiceInHomeBinding, while the root itself supplies
 * homeFragment. Both inflate overloads end in bind, so a layout change that drops or renames any
 * of these ids makes inflation throw instead of leaving a field null.
 */
package net.cyritro.campusdigital.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.cyritro.campusdigital.R;
import net.cyritro.campusdigital.view.customview.HomeSwipeRefreshLayout;
import net.cyritro.campusdigitalservices.presentation.custom.carousel.CarouselBanner;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CarouselBanner carouselBanner;

  @NonNull
  public final LayoutOneServiceInHomeBinding contentOneServiceView;

  @NonNull
  public final Button fragmentHomeButtonToEditingWidgets;

  @NonNull
  public final FrameLayout fragmentHomeFrameLayoutWidgets;

  /**
   * Same object as the root returned by getRoot(), not a separate child.
   */
  @NonNull
  public final FrameLayout homeFragment;

  @NonNull
  public final HomeSwipeRefreshLayout homeFragmentRefreshLayout;

  @NonNull
  public final TextView messageToolbar;

  @NonNull
  public final RelativeLayout rlCarouselBanner;

  @NonNull
  public final ScrollView svHomeFragment;

  private FragmentHomeBinding(@NonNull FrameLayout rootView,
      @NonNull CarouselBanner carouselBanner,
      @NonNull LayoutOneServiceInHomeBinding contentOneServiceView,
      @NonNull Button fragmentHomeButtonToEditingWidgets,
      @NonNull FrameLayout fragmentHomeFrameLayoutWidgets, @NonNull FrameLayout homeFragment,
      @NonNull HomeSwipeRefreshLayout homeFragmentRefreshLayout, @NonNull TextView messageToolbar,
      @NonNull RelativeLayout rlCarouselBanner, @NonNull ScrollView svHomeFragment) {
    this.rootView = rootView;
    this.carouselBanner = carouselBanner;
    this.contentOneServiceView = contentOneServiceView;
    this.fragmentHomeButtonToEditingWidgets = fragmentHomeButtonToEditingWidgets;
    this.fragmentHomeFrameLayoutWidgets = fragmentHomeFrameLayoutWidgets;
    this.homeFragment = homeFragment;
    this.homeFragmentRefreshLayout = homeFragmentRefreshLayout;
    this.messageToolbar = messageToolbar;
    this.rlCarouselBanner = rlCarouselBanner;
    this.svHomeFragment = svHomeFragment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // Inflation never attaches by itself; a true flag with a null parent makes addView throw a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups follow the field order, not the view tree: if both message_toolbar and
      // svHomeFragment are missing, the message names message_toolbar.
      id = R.id.carousel_banner;
      CarouselBanner carouselBanner = ViewBindings.findChildViewById(rootView, id);
      if (carouselBanner == null) {
        break missingId;
      }

      id = R.id.contentOneService_View;
      // The included layout is taken as a plain View, because LayoutOneServiceInHomeBinding.bind
      // handles its root in the next step.
      View contentOneServiceView = ViewBindings.findChildViewById(rootView, id);
      if (contentOneServiceView == null) {
        break missingId;
      }
      LayoutOneServiceInHomeBinding binding_contentOneServiceView = LayoutOneServiceInHomeBinding.bind(contentOneServiceView);

      id = R.id.fragment_home_button_to_editing_widgets;
      Button fragmentHomeButtonToEditingWidgets = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHomeButtonToEditingWidgets == null) {
        break missingId;
      }

      id = R.id.fragment_home_frameLayout_widgets;
      FrameLayout fragmentHomeFrameLayoutWidgets = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHomeFrameLayoutWidgets == null) {
        break missingId;
      }

      // The cast happens mid-scan: a root that is not a FrameLayout throws a ClassCastException
      // here, before the refresh layout and later ids are checked, while a missing earlier id is
      // still reported first.
      FrameLayout homeFragment = (FrameLayout) rootView;

      id = R.id.home_fragment_refreshLayout;
      // findChildViewById returns a generic type that is cast to the variable's type, so a view of
      // another class under this id throws a ClassCastException instead of returning null.
      HomeSwipeRefreshLayout homeFragmentRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentRefreshLayout == null) {
        break missingId;
      }

      id = R.id.message_toolbar;
      TextView messageToolbar = ViewBindings.findChildViewById(rootView, id);
      if (messageToolbar == null) {
        break missingId;
      }

      id = R.id.rl_carousel_banner;
      RelativeLayout rlCarouselBanner = ViewBindings.findChildViewById(rootView, id);
      if (rlCarouselBanner == null) {
        break missingId;
      }

      id = R.id.svHomeFragment;
      ScrollView svHomeFragment = ViewBindings.findChildViewById(rootView, id);
      if (svHomeFragment == null) {
        break missingId;
      }

      // The (FrameLayout) rootView argument repeats the earlier cast, so the root and homeFragment
      // point to one object.
      return new FragmentHomeBinding((FrameLayout) rootView, carouselBanner,
          binding_contentOneServiceView, fragmentHomeButtonToEditingWidgets,
          fragmentHomeFrameLayoutWidgets, homeFragment, homeFragmentRefreshLayout, messageToolbar,
          rlCarouselBanner, svHomeFragment);
    }
    // The message carries the full resource name of the first id that found no view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
