/*
 * Binds the error_fragment layout, a RelativeLayout whose children include text, image, button and
 * progress views. inflate creates the tree and hands the root to bind. bind looks up ten children
 * by id in a fixed order, stops at the first missing one and reports its resource name in a
 * NullPointerException. It builds the binding only when every lookup succeeds, so all eleven
 * public fields are non-null in any instance.
 */
package net.cyritro.campusdigital.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyritro.campusdigitaluiresources.view.cdbutton.CampusDigitalButton;

import net.cyritro.campusdigital.R;

public final class ErrorFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView errorFragmentButtonClose;

  @NonNull
  public final CampusDigitalButton errorFragmentButtonToTryAgain;

  @NonNull
  public final ConstraintLayout errorFragmentConstraintLayout;

  @NonNull
  public final TextView errorFragmentContent;

  @NonNull
  public final TextView errorFragmentContentBelow;

  @NonNull
  public final ImageView errorFragmentImage;

  /**
   * The same object as rootView; bind takes it from the root instead of finding it by id.
   */
  @NonNull
  public final RelativeLayout errorFragmentRelativeLayout;

  @NonNull
  public final TextView errorFragmentTitle;

  /**
   * Found by the id error_fragmet_button_inf_version, whose spelling this field name follows.
   */
  @NonNull
  public final TextView errorFragmetButtonInfVersion;

  @NonNull
  public final ProgressBar errorLoadingProgressBar;

  @NonNull
  public final LinearLayout linearLayout2;

  private ErrorFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView errorFragmentButtonClose,
      @NonNull CampusDigitalButton errorFragmentButtonToTryAgain,
      @NonNull ConstraintLayout errorFragmentConstraintLayout,
      @NonNull TextView errorFragmentContent, @NonNull TextView errorFragmentContentBelow,
      @NonNull ImageView errorFragmentImage, @NonNull RelativeLayout errorFragmentRelativeLayout,
      @NonNull TextView errorFragmentTitle, @NonNull TextView errorFragmetButtonInfVersion,
      @NonNull ProgressBar errorLoadingProgressBar, @NonNull LinearLayout linearLayout2) {
    this.rootView = rootView;
    this.errorFragmentButtonClose = errorFragmentButtonClose;
    this.errorFragmentButtonToTryAgain = errorFragmentButtonToTryAgain;
    this.errorFragmentConstraintLayout = errorFragmentConstraintLayout;
    this.errorFragmentContent = errorFragmentContent;
    this.errorFragmentContentBelow = errorFragmentContentBelow;
    this.errorFragmentImage = errorFragmentImage;
    this.errorFragmentRelativeLayout = errorFragmentRelativeLayout;
    this.errorFragmentTitle = errorFragmentTitle;
    this.errorFragmetButtonInfVersion = errorFragmetButtonInfVersion;
    this.errorLoadingProgressBar = errorLoadingProgressBar;
    this.linearLayout2 = linearLayout2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater cannot create layout parameters for the root, so the
    // root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the call return the RelativeLayout root, which bind casts.
    // parent, when given, only lends layout parameters until addView runs. attachToParent true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.error_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorFragmentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The checks run top to bottom, so only the first missing id is reported. If the close
      // button and progress bar were both absent, the message would name
      // error_fragment_button_close.
      id = R.id.error_fragment_button_close;
      ImageView errorFragmentButtonClose = ViewBindings.findChildViewById(rootView, id);
      if (errorFragmentButtonClose == null) {
        break missingId;
      }

      id = R.id.error_fragment_button_to_try_again;
      // findChildViewById returns whatever type the assignment expects. A view of the wrong class
      // under this id fails with ClassCastException rather than the missing-view message.
      CampusDigitalButton errorFragmentButtonToTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (errorFragmentButtonToTryAgain == null) {
        break missingId;
      }

      id = R.id.error_fragment_constraintLayout;
      ConstraintLayout errorFragmentConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorFragmentConstraintLayout == null) {
        break missingId;
      }

      id = R.id.error_fragment_content;
      TextView errorFragmentContent = ViewBindings.findChildViewById(rootView, id);
      if (errorFragmentContent == null) {
        break missingId;
      }

      id = R.id.error_fragment_content_below;
      TextView errorFragmentContentBelow = ViewBindings.findChildViewById(rootView, id);
      if (errorFragmentContentBelow == null) {
        break missingId;
      }

      id = R.id.error_fragment_image;
      ImageView errorFragmentImage = ViewBindings.findChildViewById(rootView, id);
      if (errorFragmentImage == null) {
        break missingId;
      }

      // The root cast sits mid-sequence. A root that is not a RelativeLayout throws
      // ClassCastException only after the first six lookups pass.
      RelativeLayout errorFragmentRelativeLayout = (RelativeLayout) rootView;

      id = R.id.error_fragment_title;
      TextView errorFragmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorFragmentTitle == null) {
        break missingId;
      }

      id = R.id.error_fragmet_button_inf_version;
      TextView errorFragmetButtonInfVersion = ViewBindings.findChildViewById(rootView, id);
      if (errorFragmetButtonInfVersion == null) {
        break missingId;
      }

      id = R.id.error_loading_progressBar;
      ProgressBar errorLoadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (errorLoadingProgressBar == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means all ten children were found.
      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      // Passing the same root twice fills both rootView and errorFragmentRelativeLayout.
      return new ErrorFragmentBinding((RelativeLayout) rootView, errorFragmentButtonClose,
          errorFragmentButtonToTryAgain, errorFragmentConstraintLayout, errorFragmentContent,
          errorFragmentContentBelow, errorFragmentImage, errorFragmentRelativeLayout,
          errorFragmentTitle, errorFragmetButtonInfVersion, errorLoadingProgressBar, linearLayout2);
    }
    // The resource name, e.g. "net.cyritro.campusdigital:id/error_loading_progressBar", is
    // appended to the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
