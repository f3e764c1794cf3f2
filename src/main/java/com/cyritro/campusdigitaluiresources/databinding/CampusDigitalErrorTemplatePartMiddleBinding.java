/*
 * Gives typed access to the views of the campus_digital_error_template_part_middle layout: an
 * arrow image, a separate ConstraintLayout click area and a text view, all under a LinearLayout
 * root. CampusDigitalErrorTemplateBinding calls bind on its include_error_template_part_middle
 * view, and the arrow and click area are then reachable through that nested binding.
 */
package com.cyritro.campusdigitaluiresources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyritro.campusdigitaluiresources.R;

public final class CampusDigitalErrorTemplatePartMiddleBinding implements ViewBinding {
  /**
   * Typed as LinearLayout; the cast in bind needs the layout's root element to be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cdErrorTemplateImageArrowUp;

  /**
   * Kept apart from the arrow image and typed as ConstraintLayout, so the click area and the image
   * can be handled separately.
   */
  @NonNull
  public final ConstraintLayout cdErrorTemplateImageArrowUpClickView;

  @NonNull
  public final TextView textView;

  private CampusDigitalErrorTemplatePartMiddleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView cdErrorTemplateImageArrowUp,
      @NonNull ConstraintLayout cdErrorTemplateImageArrowUpClickView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.cdErrorTemplateImageArrowUp = cdErrorTemplateImageArrowUp;
    this.cdErrorTemplateImageArrowUpClickView = cdErrorTemplateImageArrowUpClickView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CampusDigitalErrorTemplatePartMiddleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CampusDigitalErrorTemplatePartMiddleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; addView below attaches the view, and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.campus_digital_error_template_part_middle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CampusDigitalErrorTemplatePartMiddleBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each of the three lookups, so a break reports the first one missing in the
    // order arrow, click area, text.
    missingId: {
      id = R.id.cd_error_template_image_arrow_up;
      ImageView cdErrorTemplateImageArrowUp = ViewBindings.findChildViewById(rootView, id);
      if (cdErrorTemplateImageArrowUp == null) {
        break missingId;
      }

      id = R.id.cd_error_template_image_arrow_up_click_view;
      ConstraintLayout cdErrorTemplateImageArrowUpClickView = ViewBindings.findChildViewById(rootView, id);
      if (cdErrorTemplateImageArrowUpClickView == null) {
        break missingId;
      }

      id = R.id.textView;
      // Looked up by the plain ID textView; the lookup stays within this section's root, so a view
      // with the same ID elsewhere on screen does not satisfy it.
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root is cast after the three lookups succeed; a non-LinearLayout root fails here with
      // ClassCastException.
      return new CampusDigitalErrorTemplatePartMiddleBinding((LinearLayout) rootView,
          cdErrorTemplateImageArrowUp, cdErrorTemplateImageArrowUpClickView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
