/*
 * Binds the force_action_error_windows layout, a ConstraintLayout root holding a primary
 * CampusDigitalButton, images, title texts and a LinearLayout. inflate builds the tree and passes
 * the root to bind. bind resolves six children by id in a fixed order and throws on the first
 * missing one, so a returned binding has no null fields. forceActionWindowsParentConstraintLayout
 * is the root itself rather than a looked-up child.
 */
package net.cyritro.campusdigital.databinding;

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

import com.cyritro.campusdigitaluiresources.view.cdbutton.CampusDigitalButton;

import net.cyritro.campusdigital.R;

public final class ForceActionErrorWindowsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CampusDigitalButton forceActionWindowsBtPrimary;

  @NonNull
  public final ImageView forceActionWindowsEntityImageView;

  @NonNull
  public final TextView forceActionWindowsErrorTitle;

  @NonNull
  public final ImageView forceActionWindowsMainImageView;

  /**
   * Refers to the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout forceActionWindowsParentConstraintLayout;

  @NonNull
  public final TextView forceActionWindowsSubTitle;

  @NonNull
  public final LinearLayout linearLayout3;

  private ForceActionErrorWindowsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CampusDigitalButton forceActionWindowsBtPrimary,
      @NonNull ImageView forceActionWindowsEntityImageView,
      @NonNull TextView forceActionWindowsErrorTitle,
      @NonNull ImageView forceActionWindowsMainImageView,
      @NonNull ConstraintLayout forceActionWindowsParentConstraintLayout,
      @NonNull TextView forceActionWindowsSubTitle, @NonNull LinearLayout linearLayout3) {
    this.rootView = rootView;
    this.forceActionWindowsBtPrimary = forceActionWindowsBtPrimary;
    this.forceActionWindowsEntityImageView = forceActionWindowsEntityImageView;
    this.forceActionWindowsErrorTitle = forceActionWindowsErrorTitle;
    this.forceActionWindowsMainImageView = forceActionWindowsMainImageView;
    this.forceActionWindowsParentConstraintLayout = forceActionWindowsParentConstraintLayout;
    this.forceActionWindowsSubTitle = forceActionWindowsSubTitle;
    this.linearLayout3 = linearLayout3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForceActionErrorWindowsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so LayoutInflater applies none of the root's layout parameters and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForceActionErrorWindowsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false keeps the returned view the layout root that bind casts to ConstraintLayout. A
    // true attachToParent then adds it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.force_action_error_windows, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForceActionErrorWindowsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The primary button is checked first. If it and the title are both missing, the exception
      // names force_action_windows_bt_primary.
      id = R.id.force_action_windows_bt_primary;
      // The unchecked generic lookup means a view of another class under this id throws
      // ClassCastException at the assignment, not the missing-view message.
      CampusDigitalButton forceActionWindowsBtPrimary = ViewBindings.findChildViewById(rootView, id);
      if (forceActionWindowsBtPrimary == null) {
        break missingId;
      }

      id = R.id.force_action_windows_entity_image_view;
      ImageView forceActionWindowsEntityImageView = ViewBindings.findChildViewById(rootView, id);
      if (forceActionWindowsEntityImageView == null) {
        break missingId;
      }

      id = R.id.force_action_windows_error_title;
      TextView forceActionWindowsErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (forceActionWindowsErrorTitle == null) {
        break missingId;
      }

      id = R.id.force_action_windows_main_image_view;
      ImageView forceActionWindowsMainImageView = ViewBindings.findChildViewById(rootView, id);
      if (forceActionWindowsMainImageView == null) {
        break missingId;
      }

      // Cast after four lookups have passed. A root that is not a ConstraintLayout throws
      // ClassCastException here, before the subtitle and linearLayout3 are checked.
      ConstraintLayout forceActionWindowsParentConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.force_action_windows_sub_title;
      TextView forceActionWindowsSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (forceActionWindowsSubTitle == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      // linearLayout3 is looked up last; bind constructs the binding only after it is found.
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      // rootView and the parent layout field receive the same root reference.
      return new ForceActionErrorWindowsBinding((ConstraintLayout) rootView,
          forceActionWindowsBtPrimary, forceActionWindowsEntityImageView,
          forceActionWindowsErrorTitle, forceActionWindowsMainImageView,
          forceActionWindowsParentConstraintLayout, forceActionWindowsSubTitle, linearLayout3);
    }
    // For example, an absent subtitle is reported as "Missing required view with ID:
    // net.cyritro.campusdigital:id/force_action_windows_sub_title".
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName itself throws Resources.NotFoundException if the id has no name in these
    // resources.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
