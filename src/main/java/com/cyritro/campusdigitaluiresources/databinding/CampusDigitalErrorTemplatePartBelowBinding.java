/*
 * Gives typed access to the views of the campus_digital_error_template_part_below layout: seven
 * text views and one inner LinearLayout under a LinearLayout root. The binding can be inflated on
 * its own. CampusDigitalErrorTemplateBinding also calls bind on its
 * include_error_template_part_below view, so a missing ID here makes the whole error template bind
 * fail. In both paths bind runs the same ordered lookups and stops at the first view that is
 * absent.
 */
package com.cyritro.campusdigitaluiresources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyritro.campusdigitaluiresources.R;

public final class CampusDigitalErrorTemplatePartBelowBinding implements ViewBinding {
  /**
   * Typed as LinearLayout; bind casts the root to it, so the layout's root element has to be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cdErrorTemplateTvErrorDevice;

  @NonNull
  public final TextView cdErrorTemplateTvErrorName;

  @NonNull
  public final TextView cdErrorTemplateTvErrorSdsVersion;

  @NonNull
  public final TextView cdErrorTemplateTvErrorSystemOperative;

  @NonNull
  public final TextView cdErrorTemplateTvErrorVersionApp;

  /**
   * Stored as a LinearLayout, not a TextView; the view under this ID must be a LinearLayout or the
   * typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout errorTemplatePartBelowTvFinal;

  @NonNull
  public final TextView errorTemplateParteBelowTvScreenshot;

  @NonNull
  public final TextView errorTemplateParteBelowTvTitle;

  private CampusDigitalErrorTemplatePartBelowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cdErrorTemplateTvErrorDevice, @NonNull TextView cdErrorTemplateTvErrorName,
      @NonNull TextView cdErrorTemplateTvErrorSdsVersion,
      @NonNull TextView cdErrorTemplateTvErrorSystemOperative,
      @NonNull TextView cdErrorTemplateTvErrorVersionApp,
      @NonNull LinearLayout errorTemplatePartBelowTvFinal,
      @NonNull TextView errorTemplateParteBelowTvScreenshot,
      @NonNull TextView errorTemplateParteBelowTvTitle) {
    this.rootView = rootView;
    this.cdErrorTemplateTvErrorDevice = cdErrorTemplateTvErrorDevice;
    this.cdErrorTemplateTvErrorName = cdErrorTemplateTvErrorName;
    this.cdErrorTemplateTvErrorSdsVersion = cdErrorTemplateTvErrorSdsVersion;
    this.cdErrorTemplateTvErrorSystemOperative = cdErrorTemplateTvErrorSystemOperative;
    this.cdErrorTemplateTvErrorVersionApp = cdErrorTemplateTvErrorVersionApp;
    this.errorTemplatePartBelowTvFinal = errorTemplatePartBelowTvFinal;
    this.errorTemplateParteBelowTvScreenshot = errorTemplateParteBelowTvScreenshot;
    this.errorTemplateParteBelowTvTitle = errorTemplateParteBelowTvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CampusDigitalErrorTemplatePartBelowBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CampusDigitalErrorTemplatePartBelowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters here; attaching happens in the branch below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.campus_digital_error_template_part_below, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CampusDigitalErrorTemplatePartBelowBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its ID to id first, so a break leaves id pointing at the first view
    // missing in the order below, from device through title.
    missingId: {
      id = R.id.cd_error_template_tv_error_device;
      // The search covers the root's descendants, so the lookup fails if this ID sits outside this
      // section's tree, even if it is on screen elsewhere.
      TextView cdErrorTemplateTvErrorDevice = ViewBindings.findChildViewById(rootView, id);
      if (cdErrorTemplateTvErrorDevice == null) {
        break missingId;
      }

      id = R.id.cd_error_template_tv_error_name;
      TextView cdErrorTemplateTvErrorName = ViewBindings.findChildViewById(rootView, id);
      if (cdErrorTemplateTvErrorName == null) {
        break missingId;
      }

      id = R.id.cd_error_template_tv_error_sds_version;
      TextView cdErrorTemplateTvErrorSdsVersion = ViewBindings.findChildViewById(rootView, id);
      if (cdErrorTemplateTvErrorSdsVersion == null) {
        break missingId;
      }

      id = R.id.cd_error_template_tv_error_system_operative;
      TextView cdErrorTemplateTvErrorSystemOperative = ViewBindings.findChildViewById(rootView, id);
      if (cdErrorTemplateTvErrorSystemOperative == null) {
        break missingId;
      }

      id = R.id.cd_error_template_tv_error_version_app;
      TextView cdErrorTemplateTvErrorVersionApp = ViewBindings.findChildViewById(rootView, id);
      if (cdErrorTemplateTvErrorVersionApp == null) {
        break missingId;
      }

      id = R.id.error_template_part_below_tv_final;
      // Assigned as a LinearLayout, so this ID must not refer to a text view even though its
      // neighbours do.
      LinearLayout errorTemplatePartBelowTvFinal = ViewBindings.findChildViewById(rootView, id);
      if (errorTemplatePartBelowTvFinal == null) {
        break missingId;
      }

      id = R.id.error_template_parte_below_tv_screenshot;
      TextView errorTemplateParteBelowTvScreenshot = ViewBindings.findChildViewById(rootView, id);
      if (errorTemplateParteBelowTvScreenshot == null) {
        break missingId;
      }

      id = R.id.error_template_parte_below_tv_title;
      TextView errorTemplateParteBelowTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorTemplateParteBelowTvTitle == null) {
        break missingId;
      }

      // The root cast comes last, so a missing child is reported before a wrong root type would
      // raise ClassCastException.
      return new CampusDigitalErrorTemplatePartBelowBinding((LinearLayout) rootView,
          cdErrorTemplateTvErrorDevice, cdErrorTemplateTvErrorName,
          cdErrorTemplateTvErrorSdsVersion, cdErrorTemplateTvErrorSystemOperative,
          cdErrorTemplateTvErrorVersionApp, errorTemplatePartBelowTvFinal,
          errorTemplateParteBelowTvScreenshot, errorTemplateParteBelowTvTitle);
    }
    // Converts the numeric ID to its resource name for the message; the failure is a
    // NullPointerException, not a custom type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
