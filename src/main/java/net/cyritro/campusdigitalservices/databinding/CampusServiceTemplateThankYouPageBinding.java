/*
 * Wraps one inflated layout resource, with a RelativeLayout at its root, in an object that holds a
 * typed, non-null reference to each of nine child views found by id. Both inflate overloads end in
 * bind, and bind can also be called on a view tree the caller already has. bind looks up every id
 * in a fixed order and either returns a fully filled instance or throws, so code holding an
 * instance never needs to null-check a field.
 */
package net.cyritro.campusdigitalservices.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyritro.campusdigitaluiresources.view.cdstickybutton.CampusDigitalStickButton;

import net.cyritro.campusdigitalservices.R;

/**
 * Instances never change: each field is final and set once by the private constructor, which only
 * bind calls.
 */
public final class CampusServiceTemplateThankYouPageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CampusDigitalStickButton btMain;

  @NonNull
  public final ConstraintLayout containerScroll;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvFooterText;

  @NonNull
  public final TextView tvFooterTitle;

  @NonNull
  public final TextView tvHeaderText;

  @NonNull
  public final TextView tvHeaderTitle;

  @NonNull
  public final TextView windowsTitle;

  /**
   * Takes views that bind has already checked, and does no lookups or checks of its own.
   */
  private CampusServiceTemplateThankYouPageBinding(@NonNull RelativeLayout rootView,
      @NonNull CampusDigitalStickButton btMain, @NonNull ConstraintLayout containerScroll,
      @NonNull ImageView ivImage, @NonNull ScrollView scrollView, @NonNull TextView tvFooterText,
      @NonNull TextView tvFooterTitle, @NonNull TextView tvHeaderText,
      @NonNull TextView tvHeaderTitle, @NonNull TextView windowsTitle) {
    this.rootView = rootView;
    this.btMain = btMain;
    this.containerScroll = containerScroll;
    this.ivImage = ivImage;
    this.scrollView = scrollView;
    this.tvFooterText = tvFooterText;
    this.tvFooterTitle = tvFooterTitle;
    this.tvHeaderText = tvHeaderText;
    this.tvHeaderTitle = tvHeaderTitle;
    this.windowsTitle = windowsTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout that bind was given, typed narrowly so callers need no cast.
    return rootView;
  }

  @NonNull
  public static CampusServiceTemplateThankYouPageBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root gets no layout params from a parent and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CampusServiceTemplateThankYouPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it; the inflater never
    // attaches, and the next step attaches when asked.
    View root = inflater.inflate(R.layout.campus_service_template_thank_you_page, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly; the root is added before bind runs, so a failed lookup leaves it already in the
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CampusServiceTemplateThankYouPageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The id is stored before each lookup so that a break leaves it naming the view just found
      // missing; if both tv_footer_title and windows_title are absent, only tv_footer_title is
      // reported because it is checked first.
      id = R.id.bt_main;
      CampusDigitalStickButton btMain = ViewBindings.findChildViewById(rootView, id);
      if (btMain == null) {
        break missingId;
      }

      id = R.id.container_scroll;
      ConstraintLayout containerScroll = ViewBindings.findChildViewById(rootView, id);
      if (containerScroll == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_footer_text;
      TextView tvFooterText = ViewBindings.findChildViewById(rootView, id);
      if (tvFooterText == null) {
        break missingId;
      }

      id = R.id.tv_footer_title;
      TextView tvFooterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFooterTitle == null) {
        break missingId;
      }

      id = R.id.tv_header_text;
      TextView tvHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderText == null) {
        break missingId;
      }

      id = R.id.tv_header_title;
      TextView tvHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderTitle == null) {
        break missingId;
      }

      id = R.id.windows_title;
      TextView windowsTitle = ViewBindings.findChildViewById(rootView, id);
      if (windowsTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast throws ClassCastException if rootView
      // is not a RelativeLayout.
      return new CampusServiceTemplateThankYouPageBinding((RelativeLayout) rootView, btMain,
          containerScroll, ivImage, scrollView, tvFooterText, tvFooterTitle, tvHeaderText,
          tvHeaderTitle, windowsTitle);
    }
    // Turns the numeric id into its resource name for the message, and throws rather than return a
    // partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
