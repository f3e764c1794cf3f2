/*
 * Gives typed access to the views of the campus_digital_error_template_part_top layout: an image,
 * a title and a subtitle under a ConstraintLayout root. CampusDigitalErrorTemplateBinding calls
 * bind on its include_error_template_part_top view, so any view missing here makes the error
 * template bind fail.
 */
package com.cyritro.campusdigitaluiresources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyritro.campusdigitaluiresources.R;

public final class CampusDigitalErrorTemplatePartTopBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout; the included top section must therefore have a ConstraintLayout
   * root for the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imagePartTopError;

  @NonNull
  public final TextView tvPartTopErrorSubTitle;

  @NonNull
  public final TextView tvPartTopErrorTitle;

  private CampusDigitalErrorTemplatePartTopBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imagePartTopError, @NonNull TextView tvPartTopErrorSubTitle,
      @NonNull TextView tvPartTopErrorTitle) {
    this.rootView = rootView;
    this.imagePartTopError = imagePartTopError;
    this.tvPartTopErrorSubTitle = tvPartTopErrorSubTitle;
    this.tvPartTopErrorTitle = tvPartTopErrorTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CampusDigitalErrorTemplatePartTopBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CampusDigitalErrorTemplatePartTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets the parent shape the layout parameters; attaching is done
    // explicitly below and requires a non-null parent.
    View root = inflater.inflate(R.layout.campus_digital_error_template_part_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CampusDigitalErrorTemplatePartTopBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run image, subtitle, title; id holds the one being tried, so a break reports the
    // first absent view.
    missingId: {
      id = R.id.image_part_top_error;
      ImageView imagePartTopError = ViewBindings.findChildViewById(rootView, id);
      if (imagePartTopError == null) {
        break missingId;
      }

      id = R.id.tv_part_top_error_sub_title;
      TextView tvPartTopErrorSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPartTopErrorSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_part_top_error_title;
      TextView tvPartTopErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPartTopErrorTitle == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes after all lookups, so it can only fail once every child
      // was found.
      return new CampusDigitalErrorTemplatePartTopBinding((ConstraintLayout) rootView,
          imagePartTopError, tvPartTopErrorSubTitle, tvPartTopErrorTitle);
    }
    // getResourceName turns the failing numeric ID into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
