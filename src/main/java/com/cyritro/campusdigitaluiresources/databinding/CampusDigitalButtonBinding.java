/*
 * Gives typed access to the views of the campus_digital_button layout. inflate builds the view
 * tree from the layout and passes its root to bind. bind finds the button, the frame layout and
 * the separator view by ID, and fails at once if any of them is absent. The private constructor
 * sets every field once, so an instance can only come from bind, either directly or through
 * inflate.
 */
package com.cyritro.campusdigitaluiresources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyritro.campusdigitaluiresources.R;

public final class CampusDigitalButtonBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout so getRoot gives callers the layout root without a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cdButton;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final View layoutNavigationSeparationView;

  private CampusDigitalButtonBinding(@NonNull ConstraintLayout rootView, @NonNull Button cdButton,
      @NonNull FrameLayout frameLayout, @NonNull View layoutNavigationSeparationView) {
    this.rootView = rootView;
    this.cdButton = cdButton;
    this.frameLayout = frameLayout;
    this.layoutNavigationSeparationView = layoutNavigationSeparationView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CampusDigitalButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CampusDigitalButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when the caller asks to attach, so the parent only
    // supplies layout parameters; the addView below does the attaching, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.campus_digital_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CampusDigitalButtonBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves id naming the first
    // missing view in field order, and only that one is reported.
    missingId: {
      id = R.id.cd_button;
      Button cdButton = ViewBindings.findChildViewById(rootView, id);
      if (cdButton == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.layout_navigation_separation_view;
      View layoutNavigationSeparationView = ViewBindings.findChildViewById(rootView, id);
      if (layoutNavigationSeparationView == null) {
        break missingId;
      }

      // The root is cast only after all three children are found; a root that is not a
      // ConstraintLayout fails here with ClassCastException, not with the missing-ID message.
      return new CampusDigitalButtonBinding((ConstraintLayout) rootView, cdButton, frameLayout,
          layoutNavigationSeparationView);
    }
    // getResourceName turns the numeric ID into its readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
