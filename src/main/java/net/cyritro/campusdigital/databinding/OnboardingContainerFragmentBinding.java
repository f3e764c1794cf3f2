/*
 * Binds the onboarding_container_fragment layout, which holds a ViewPager2 carousel, a TabLayout,
 * a progress bar and three buttons inside a root ConstraintLayout. The inflate overloads create
 * the view, and bind resolves seven children by ID in declaration order. bind stops at the first
 * missing child and throws a NullPointerException that names it. Once built, the binding exposes
 * each view as a final field, getRoot returns the root for the host to display, and it keeps no
 * other state.
 */
package net.cyritro.campusdigital.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import net.cyritro.campusdigital.R;

public final class OnboardingContainerFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final Button onboardingButtonContinue;

  @NonNull
  public final Button onboardingButtonCreateMyCredential;

  @NonNull
  public final TabLayout onboardingDotsIndicatorView;

  /**
   * This is the same object as rootView, taken from the root cast rather than an ID lookup.
   */
  @NonNull
  public final ConstraintLayout onboardingFragment;

  @NonNull
  public final ProgressBar onboardingProgressBar;

  @NonNull
  public final Button onboardingSkip;

  /**
   * The element with this ID must be a ViewPager2, because the typed lookup in bind casts to that
   * class.
   */
  @NonNull
  public final ViewPager2 onboardingViewpagerCarousel;

  private OnboardingContainerFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout linearLayout, @NonNull Button onboardingButtonContinue,
      @NonNull Button onboardingButtonCreateMyCredential,
      @NonNull TabLayout onboardingDotsIndicatorView, @NonNull ConstraintLayout onboardingFragment,
      @NonNull ProgressBar onboardingProgressBar, @NonNull Button onboardingSkip,
      @NonNull ViewPager2 onboardingViewpagerCarousel) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.onboardingButtonContinue = onboardingButtonContinue;
    this.onboardingButtonCreateMyCredential = onboardingButtonCreateMyCredential;
    this.onboardingDotsIndicatorView = onboardingDotsIndicatorView;
    this.onboardingFragment = onboardingFragment;
    this.onboardingProgressBar = onboardingProgressBar;
    this.onboardingSkip = onboardingSkip;
    this.onboardingViewpagerCarousel = onboardingViewpagerCarousel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingContainerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated view detached with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingContainerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent here only shapes layout params. The view is added below only on request, and that
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.onboarding_container_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingContainerFragmentBinding bind(@NonNull View rootView) {
    // id records the ID being searched, so the throw at the end can report whichever lookup came
    // back null.
    int id;
    missingId: {
      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.onboarding_button_continue;
      // Each findChildViewById returns null when the ID is absent, and that null ends the block
      // through break.
      Button onboardingButtonContinue = ViewBindings.findChildViewById(rootView, id);
      if (onboardingButtonContinue == null) {
        break missingId;
      }

      id = R.id.onboarding_button_create_my_credential;
      Button onboardingButtonCreateMyCredential = ViewBindings.findChildViewById(rootView, id);
      if (onboardingButtonCreateMyCredential == null) {
        break missingId;
      }

      id = R.id.onboardingDotsIndicatorView;
      TabLayout onboardingDotsIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (onboardingDotsIndicatorView == null) {
        break missingId;
      }

      // The root is cast after four successful lookups. A wrong root type with all four present
      // therefore fails here with ClassCastException rather than with the missing-view message.
      ConstraintLayout onboardingFragment = (ConstraintLayout) rootView;

      id = R.id.onboarding_progressBar;
      ProgressBar onboardingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (onboardingProgressBar == null) {
        break missingId;
      }

      id = R.id.onboarding_skip;
      Button onboardingSkip = ViewBindings.findChildViewById(rootView, id);
      if (onboardingSkip == null) {
        break missingId;
      }

      id = R.id.onboarding_viewpager_carousel;
      ViewPager2 onboardingViewpagerCarousel = ViewBindings.findChildViewById(rootView, id);
      if (onboardingViewpagerCarousel == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. Three of them are Buttons
      // (continue, create credential, skip), so a reordered argument would still compile but wire
      // the wrong button to a field.
      return new OnboardingContainerFragmentBinding((ConstraintLayout) rootView, linearLayout,
          onboardingButtonContinue, onboardingButtonCreateMyCredential, onboardingDotsIndicatorView,
          onboardingFragment, onboardingProgressBar, onboardingSkip, onboardingViewpagerCarousel);
    }

    // For example, if the first five children exist but onboarding_skip does not, id holds
    // R.id.onboarding_skip and the message names it.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
