/*
 * Gives typed access to the QR template layout: a banner, separator views, a text view, a card, a
 * QR image, a progress bar and a nested binding for the reload state. inflate builds the tree and
 * calls bind, which looks up nine children in order, leaves the labeled block at the first missing
 * id and throws a NullPointerException that names it. The reload state is found as a plain View
 * and then wrapped by CampusAccessControlTemplateItemQrNeedToReloadBinding.bind, which checks that
 * layout's own children before the remaining lookups here continue. QrInformativeBanner and
 * QRImage are view classes from the presentation package; a child of another type under those ids
 * fails with ClassCastException at the assignment from the generic lookup.
 */
package net.cyritro.campusdigital.accesscontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.cyritro.campusdigital.accesscontrol.R;
import net.cyritro.campusdigital.accesscontrol.presentation.qr.QRImage;
import net.cyritro.campusdigital.accesscontrol.presentation.qr.QrInformativeBanner;

public final class CampusAccessControlTemplateQrBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QrInformativeBanner qrFragmentComponentBannerInfo;

  @NonNull
  public final View qrFragmentComponentErrorSeparate48dpView;

  @NonNull
  public final View qrFragmentComponentSeparateTextViewUpAndQrView;

  @NonNull
  public final View qrFragmentComponentSeparateTopView;

  @NonNull
  public final TextView qrFragmentComponentTvText;

  @NonNull
  public final CardView tempalteQrCardView;

  /**
   * Holds a nested binding rather than a view; its getRoot is the included reload container found
   * under template_qr_im_error.
   */
  @NonNull
  public final CampusAccessControlTemplateItemQrNeedToReloadBinding templateQrImError;

  @NonNull
  public final QRImage templateQrImQr;

  @NonNull
  public final ProgressBar templateQrProgressBar;

  /**
   * Private so that every instance comes from bind with all nine lookups resolved.
   */
  private CampusAccessControlTemplateQrBinding(@NonNull ConstraintLayout rootView,
      @NonNull QrInformativeBanner qrFragmentComponentBannerInfo,
      @NonNull View qrFragmentComponentErrorSeparate48dpView,
      @NonNull View qrFragmentComponentSeparateTextViewUpAndQrView,
      @NonNull View qrFragmentComponentSeparateTopView, @NonNull TextView qrFragmentComponentTvText,
      @NonNull CardView tempalteQrCardView,
      @NonNull CampusAccessControlTemplateItemQrNeedToReloadBinding templateQrImError,
      @NonNull QRImage templateQrImQr, @NonNull ProgressBar templateQrProgressBar) {
    this.rootView = rootView;
    this.qrFragmentComponentBannerInfo = qrFragmentComponentBannerInfo;
    this.qrFragmentComponentErrorSeparate48dpView = qrFragmentComponentErrorSeparate48dpView;
    this.qrFragmentComponentSeparateTextViewUpAndQrView = qrFragmentComponentSeparateTextViewUpAndQrView;
    this.qrFragmentComponentSeparateTopView = qrFragmentComponentSeparateTopView;
    this.qrFragmentComponentTvText = qrFragmentComponentTvText;
    this.tempalteQrCardView = tempalteQrCardView;
    this.templateQrImError = templateQrImError;
    this.templateQrImQr = templateQrImQr;
    this.templateQrProgressBar = templateQrProgressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CampusAccessControlTemplateQrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CampusAccessControlTemplateQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached; when attachToParent is true it is added afterwards,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.campus_access_control_template_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CampusAccessControlTemplateQrBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.qr_fragment_component_banner_info;
      QrInformativeBanner qrFragmentComponentBannerInfo = ViewBindings.findChildViewById(rootView, id);
      if (qrFragmentComponentBannerInfo == null) {
        break missingId;
      }

      id = R.id.qr_fragment_component_error_separate_48dp_view;
      View qrFragmentComponentErrorSeparate48dpView = ViewBindings.findChildViewById(rootView, id);
      if (qrFragmentComponentErrorSeparate48dpView == null) {
        break missingId;
      }

      id = R.id.qr_fragment_component_separate_textView_Up_And_qr_view;
      View qrFragmentComponentSeparateTextViewUpAndQrView = ViewBindings.findChildViewById(rootView, id);
      if (qrFragmentComponentSeparateTextViewUpAndQrView == null) {
        break missingId;
      }

      id = R.id.qr_fragment_component_separate_top_view;
      View qrFragmentComponentSeparateTopView = ViewBindings.findChildViewById(rootView, id);
      if (qrFragmentComponentSeparateTopView == null) {
        break missingId;
      }

      id = R.id.qr_fragment_component_tv_text;
      TextView qrFragmentComponentTvText = ViewBindings.findChildViewById(rootView, id);
      if (qrFragmentComponentTvText == null) {
        break missingId;
      }

      id = R.id.tempalte_qr_cardView;
      CardView tempalteQrCardView = ViewBindings.findChildViewById(rootView, id);
      if (tempalteQrCardView == null) {
        break missingId;
      }

      id = R.id.template_qr_im_error;
      // Only the included root is looked up here, as a plain View; its children are checked by the
      // nested bind below.
      View templateQrImError = ViewBindings.findChildViewById(rootView, id);
      if (templateQrImError == null) {
        break missingId;
      }
      // The nested bind throws its own NullPointerException for a missing qr_error or reload
      // button, or ClassCastException if the included root is not a ConstraintLayout. It runs
      // before the QR image and progress bar lookups, so such a failure names the included
      // layout's child id, not one from this layout.
      CampusAccessControlTemplateItemQrNeedToReloadBinding binding_templateQrImError = CampusAccessControlTemplateItemQrNeedToReloadBinding.bind(templateQrImError);

      id = R.id.template_qr_im_qr;
      QRImage templateQrImQr = ViewBindings.findChildViewById(rootView, id);
      if (templateQrImQr == null) {
        break missingId;
      }

      id = R.id.template_qr_progress_bar;
      ProgressBar templateQrProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (templateQrProgressBar == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a wrong root type surfaces only once
      // every child was found.
      return new CampusAccessControlTemplateQrBinding((ConstraintLayout) rootView,
          qrFragmentComponentBannerInfo, qrFragmentComponentErrorSeparate48dpView,
          qrFragmentComponentSeparateTextViewUpAndQrView, qrFragmentComponentSeparateTopView,
          qrFragmentComponentTvText, tempalteQrCardView, binding_templateQrImError, templateQrImQr,
          templateQrProgressBar);
    }
    // For example, if template_qr_progress_bar is absent, id still holds that value because it was
    // the last assignment before the break, and the message ends with
    // ":id/template_qr_progress_bar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
