/*
 * Binds the message_container_fragment layout: a ConstraintLayout root holding an inner container,
 * a CarouselBanner, a TabLayout, a toolbar text, a ViewPager2 and a MessageSwipeRefreshLayout.
 * inflate always ends in bind, and bind either returns an instance with every field set or throws,
 * naming the first missing id. Code holding this binding can therefore use its fields without null
 * checks. Unlike the base fragment binding, no child here is wrapped in a nested binding, so each
 * step is a single typed view search.
 */
package net.cyritro.campusdigital.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import net.cyritro.campusdigital.R;
import net.cyritro.campusdigital.view.customview.message.MessageSwipeRefreshLayout;
import net.cyritro.campusdigitalservices.presentation.custom.carousel.CarouselBanner;

public final class MessageContainerFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout llContainer;

  @NonNull
  public final CarouselBanner messageAllCarouselBanner2;

  /**
   * Same object that getRoot returns; bind takes it from a cast of the root, not from an id
   * lookup.
   */
  @NonNull
  public final ConstraintLayout messageContainerContraintLayout;

  @NonNull
  public final TabLayout messageTagView;

  @NonNull
  public final TextView messageToolbar;

  @NonNull
  public final ViewPager2 messageViewpagerCarousel;

  @NonNull
  public final MessageSwipeRefreshLayout messageViewpagerSwipeRefreshLayout;

  private MessageContainerFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout llContainer,
      @NonNull CarouselBanner messageAllCarouselBanner2,
      @NonNull ConstraintLayout messageContainerContraintLayout, @NonNull TabLayout messageTagView,
      @NonNull TextView messageToolbar, @NonNull ViewPager2 messageViewpagerCarousel,
      @NonNull MessageSwipeRefreshLayout messageViewpagerSwipeRefreshLayout) {
    this.rootView = rootView;
    this.llContainer = llContainer;
    this.messageAllCarouselBanner2 = messageAllCarouselBanner2;
    this.messageContainerContraintLayout = messageContainerContraintLayout;
    this.messageTagView = messageTagView;
    this.messageToolbar = messageToolbar;
    this.messageViewpagerCarousel = messageViewpagerCarousel;
    this.messageViewpagerSwipeRefreshLayout = messageViewpagerSwipeRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageContainerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageContainerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the parent's layout params be applied
    // without attaching; the manual addView below does the attaching. A null parent with
    // attachToParent true fails there with a NullPointerException.
    View root = inflater.inflate(R.layout.message_container_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageContainerFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ll_container;
      // The lookup's result type is inferred from the local variable, so a view of another class
      // under this id throws ClassCastException at the assignment rather than giving null.
      ConstraintLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.message_all_carousel_banner2;
      CarouselBanner messageAllCarouselBanner2 = ViewBindings.findChildViewById(rootView, id);
      if (messageAllCarouselBanner2 == null) {
        break missingId;
      }

      // This cast is checked only after the first two lookups succeed, so a root that is not a
      // ConstraintLayout surfaces here as a ClassCastException.
      ConstraintLayout messageContainerContraintLayout = (ConstraintLayout) rootView;

      id = R.id.message_tag_View;
      TabLayout messageTagView = ViewBindings.findChildViewById(rootView, id);
      if (messageTagView == null) {
        break missingId;
      }

      id = R.id.message_toolbar;
      TextView messageToolbar = ViewBindings.findChildViewById(rootView, id);
      if (messageToolbar == null) {
        break missingId;
      }

      id = R.id.message_viewpager_carousel;
      ViewPager2 messageViewpagerCarousel = ViewBindings.findChildViewById(rootView, id);
      if (messageViewpagerCarousel == null) {
        break missingId;
      }

      id = R.id.message_viewpager_swipeRefreshLayout;
      MessageSwipeRefreshLayout messageViewpagerSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageViewpagerSwipeRefreshLayout == null) {
        break missingId;
      }

      return new MessageContainerFragmentBinding((ConstraintLayout) rootView, llContainer,
          messageAllCarouselBanner2, messageContainerContraintLayout, messageTagView,
          messageToolbar, messageViewpagerCarousel, messageViewpagerSwipeRefreshLayout);
    }
    // The id reached last names the failure. With every view present except the ViewPager2, the
    // message ends with the message_viewpager_carousel resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
