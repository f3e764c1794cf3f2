/*
 * Gives typed access to the views of the campus_digital_header layout: a title text, back and
 * close images, a separator view and a FrameLayout content area. inflate builds the tree and calls
 * bind, which finds each view by ID and throws on the first one absent. The separator uses the
 * same ID, layout_navigation_separation_view, as in CampusDigitalButtonBinding. Each lookup
 * searches only below the binding's own root, so both bindings can find that view even when their
 * layouts appear on one screen.
 */
package com.cyritro.campusdigitaluiresources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyritro.campusdigitaluiresources.R;

public final class CampusDigitalHeaderBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout; bind casts the root, so the header layout's root element must be
   * one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Stored as a FrameLayout; the view under campus_digital_header_content must be a FrameLayout or
   * the typed assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final FrameLayout campusDigitalHeaderContent;

  @NonNull
  public final ImageView imageNavigationBack;

  @NonNull
  public final ImageView imageNavigationClose;

  @NonNull
  public final View layoutNavigationSeparationView;

  @NonNull
  public final TextView txtTitle;

  private CampusDigitalHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout campusDigitalHeaderContent, @NonNull ImageView imageNavigationBack,
      @NonNull ImageView imageNavigationClose, @NonNull View layoutNavigationSeparationView,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.campusDigitalHeaderContent = campusDigitalHeaderContent;
    this.imageNavigationBack = imageNavigationBack;
    this.imageNavigationClose = imageNavigationClose;
    this.layoutNavigationSeparationView = layoutNavigationSeparationView;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CampusDigitalHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CampusDigitalHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout parameters here; the branch below attaches the view and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.campus_digital_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CampusDigitalHeaderBinding bind(@NonNull View rootView) {
    int id;
    // id is written before every lookup, so when a break occurs it names the first missing view in
    // the order content, back, close, separator, title.
    missingId: {
      id = R.id.campus_digital_header_content;
      FrameLayout campusDigitalHeaderContent = ViewBindings.findChildViewById(rootView, id);
      if (campusDigitalHeaderContent == null) {
        break missingId;
      }

      id = R.id.imageNavigationBack;
      ImageView imageNavigationBack = ViewBindings.findChildViewById(rootView, id);
      if (imageNavigationBack == null) {
        break missingId;
      }

      id = R.id.imageNavigationClose;
      ImageView imageNavigationClose = ViewBindings.findChildViewById(rootView, id);
      if (imageNavigationClose == null) {
        break missingId;
      }

      id = R.id.layout_navigation_separation_view;
      // Found only among this header root's descendants, so a separator with the same ID in
      // another binding's tree does not satisfy this lookup.
      View layoutNavigationSeparationView = ViewBindings.findChildViewById(rootView, id);
      if (layoutNavigationSeparationView == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root cast runs only after all five lookups pass; a root of another type then fails
      // with ClassCastException.
      return new CampusDigitalHeaderBinding((ConstraintLayout) rootView, campusDigitalHeaderContent,
          imageNavigationBack, imageNavigationClose, layoutNavigationSeparationView, txtTitle);
    }
    // Reached only by a break; the message carries the resource name of the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
