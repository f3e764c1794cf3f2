/*
 * Binds the slide_up_helper layout, a root ConstraintLayout holding nested layouts, image views
 * and text views. The inflate overloads create the view. bind resolves twelve children by ID in a
 * fixed order, takes the root itself as clModalBottomSheet, and builds the binding only when every
 * lookup succeeds. The first missing child ends the lookups and raises a NullPointerException
 * naming that ID, so later children are never searched.
 */
package net.cyritro.campusdigital.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.cyritro.campusdigital.R;

public final class SlideUpHelperBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cdErrorTemplateTvErrorDevice;

  @NonNull
  public final TextView cdErrorTemplateTvErrorSdsVersion;

  @NonNull
  public final TextView cdErrorTemplateTvErrorSystemOperative;

  /**
   * This is the same object as rootView, because bind assigns it from the root cast. getRoot and
   * this field therefore refer to one view.
   */
  @NonNull
  public final ConstraintLayout clModalBottomSheet;

  /**
   * constraintLayout2 and constraintLayout3 are found by separate IDs, so the layout must contain
   * both as descendants of the root.
   */
  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  /**
   * The element with this ID must be a LinearLayout, or the typed lookup in bind fails with
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout errorTemplatePartBelowTvFinal;

  @NonNull
  public final TextView errorTemplateParteBelowTvScreenshot;

  @NonNull
  public final TextView errorTemplateParteBelowTvTitle;

  /**
   * Both icon fields are typed AppCompatImageView, so the matching layout elements must be that
   * class or a subclass.
   */
  @NonNull
  public final AppCompatImageView ivIconHelperInfo;

  @NonNull
  public final AppCompatImageView ivSlideDown;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final TextView tvHelperText;

  /**
   * Parameter order matters here because many parameters share a type: five TextViews, three
   * ConstraintLayouts, two LinearLayouts and two AppCompatImageViews. Swapping two of the same
   * type in the call from bind would compile but bind fields to the wrong views.
   */
  private SlideUpHelperBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cdErrorTemplateTvErrorDevice,
      @NonNull TextView cdErrorTemplateTvErrorSdsVersion,
      @NonNull TextView cdErrorTemplateTvErrorSystemOperative,
      @NonNull ConstraintLayout clModalBottomSheet, @NonNull ConstraintLayout constraintLayout2,
      @NonNull ConstraintLayout constraintLayout3, @NonNull LinearLayout errorTemplatePartBelowTvFinal,
      @NonNull TextView errorTemplateParteBelowTvScreenshot,
      @NonNull TextView errorTemplateParteBelowTvTitle, @NonNull AppCompatImageView ivIconHelperInfo,
      @NonNull AppCompatImageView ivSlideDown, @NonNull LinearLayout topLayout,
      @NonNull TextView tvHelperText) {
    this.rootView = rootView;
    this.cdErrorTemplateTvErrorDevice = cdErrorTemplateTvErrorDevice;
    this.cdErrorTemplateTvErrorSdsVersion = cdErrorTemplateTvErrorSdsVersion;
    this.cdErrorTemplateTvErrorSystemOperative = cdErrorTemplateTvErrorSystemOperative;
    this.clModalBottomSheet = clModalBottomSheet;
    this.constraintLayout2 = constraintLayout2;
    this.constraintLayout3 = constraintLayout3;
    this.errorTemplatePartBelowTvFinal = errorTemplatePartBelowTvFinal;
    this.errorTemplateParteBelowTvScreenshot = errorTemplateParteBelowTvScreenshot;
    this.errorTemplateParteBelowTvTitle = errorTemplateParteBelowTvTitle;
    this.ivIconHelperInfo = ivIconHelperInfo;
    this.ivSlideDown = ivSlideDown;
    this.topLayout = topLayout;
    this.tvHelperText = tvHelperText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlideUpHelperBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach getRoot wherever the sheet is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlideUpHelperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The manual addView below runs only when
    // attachToParent is true and needs parent to be non-null.
    View root = inflater.inflate(R.layout.slide_up_helper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlideUpHelperBinding bind(@NonNull View rootView) {
    // id is updated before each of the twelve lookups so the final throw names the child that
    // failed.
    int id;
    missingId: {
      id = R.id.cd_error_template_tv_error_device;
      // findChildViewById returns null when no descendant has this ID, and the break below then
      // skips every later lookup.
      TextView cdErrorTemplateTvErrorDevice = ViewBindings.findChildViewById(rootView, id);
      if (cdErrorTemplateTvErrorDevice == null) {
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

      // The root cast is placed after three lookups. A wrong root type with those three present
      // fails here with ClassCastException, while a missing one of the three reports its ID first.
      ConstraintLayout clModalBottomSheet = (ConstraintLayout) rootView;

      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.constraintLayout3;
      ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout3 == null) {
        break missingId;
      }

      // The lookup result is cast to LinearLayout on assignment, so a differently typed element
      // with this ID throws ClassCastException rather than reaching the null check.
      id = R.id.error_template_part_below_tv_final;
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

      id = R.id.ivIconHelperInfo;
      AppCompatImageView ivIconHelperInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivIconHelperInfo == null) {
        break missingId;
      }

      // Like the icon before it, this result is cast to AppCompatImageView, so the layout element
      // must be of that type.
      id = R.id.ivSlideDown;
      AppCompatImageView ivSlideDown = ViewBindings.findChildViewById(rootView, id);
      if (ivSlideDown == null) {
        break missingId;
      }

      id = R.id.topLayout;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // This is the last lookup. If it succeeds, every field passed to the constructor is known to
      // be non-null.
      id = R.id.tvHelperText;
      TextView tvHelperText = ViewBindings.findChildViewById(rootView, id);
      if (tvHelperText == null) {
        break missingId;
      }

      // The root is cast again here, so rootView and clModalBottomSheet hold the same instance.
      return new SlideUpHelperBinding((ConstraintLayout) rootView, cdErrorTemplateTvErrorDevice,
          cdErrorTemplateTvErrorSdsVersion, cdErrorTemplateTvErrorSystemOperative, clModalBottomSheet,
          constraintLayout2, constraintLayout3, errorTemplatePartBelowTvFinal,
          errorTemplateParteBelowTvScreenshot, errorTemplateParteBelowTvTitle, ivIconHelperInfo,
          ivSlideDown, topLayout, tvHelperText);
    }

    // For example, if all lookups up to ivSlideDown succeed but topLayout is absent, id is
    // R.id.topLayout and getResourceName puts its package:id/entry name in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
