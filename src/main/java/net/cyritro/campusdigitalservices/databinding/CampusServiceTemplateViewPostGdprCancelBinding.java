/*
 * Gives typed, non-null references to the six views of a layout rooted in a ConstraintLayout, an
 * EditText and a CampusDigitalHeader among them. Control runs from inflate to bind to the private
 * constructor. bind is the only way to get an instance, so each field is set once and is never
 * null afterwards.
 */
package net.cyritro.campusdigitalservices.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyritro.campusdigitaluiresources.view.cdbutton.CampusDigitalButton;
import com.cyritro.campusdigitaluiresources.view.cdheader.CampusDigitalHeader;

import net.cyritro.campusdigitalservices.R;

public final class CampusServiceTemplateViewPostGdprCancelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CampusDigitalButton btConfirm;

  /**
   * Found by an id lookup beneath the root, and held apart from rootView, which is the layout's
   * own top view.
   */
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final EditText edtComments;

  @NonNull
  public final LinearLayout linearLayoutDescription;

  @NonNull
  public final CampusDigitalHeader templateGdprCancelProHeader;

  @NonNull
  public final TextView tvDescription;

  /**
   * Only stores what bind has already found and checked.
   */
  private CampusServiceTemplateViewPostGdprCancelBinding(@NonNull ConstraintLayout rootView,
      @NonNull CampusDigitalButton btConfirm, @NonNull ConstraintLayout clMain,
      @NonNull EditText edtComments, @NonNull LinearLayout linearLayoutDescription,
      @NonNull CampusDigitalHeader templateGdprCancelProHeader, @NonNull TextView tvDescription) {
    this.rootView = rootView;
    this.btConfirm = btConfirm;
    this.clMain = clMain;
    this.edtComments = edtComments;
    this.linearLayoutDescription = linearLayoutDescription;
    this.templateGdprCancelProHeader = templateGdprCancelProHeader;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CampusServiceTemplateViewPostGdprCancelBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Leaves the new root detached and without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CampusServiceTemplateViewPostGdprCancelBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here; the inflater never attaches the root.
    View root = inflater.inflate(R.layout.campus_service_template_view_post_gdpr_cancel, parent, false);
    // attachToParent set with a null parent fails here, since addView is called on the parent
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CampusServiceTemplateViewPostGdprCancelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Six lookups run in a fixed order, each storing its id first; if edt_comments and
      // tv_description are both absent, the message names edt_comments because it comes earlier.
      id = R.id.bt_confirm;
      CampusDigitalButton btConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btConfirm == null) {
        break missingId;
      }

      id = R.id.cl_main;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.edt_comments;
      EditText edtComments = ViewBindings.findChildViewById(rootView, id);
      if (edtComments == null) {
        break missingId;
      }

      id = R.id.linearLayoutDescription;
      LinearLayout linearLayoutDescription = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutDescription == null) {
        break missingId;
      }

      id = R.id.template_gdpr_cancel_pro_header;
      CampusDigitalHeader templateGdprCancelProHeader = ViewBindings.findChildViewById(rootView, id);
      if (templateGdprCancelProHeader == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // Reached only when all six views are found; a root that is not a ConstraintLayout makes the
      // cast throw ClassCastException.
      return new CampusServiceTemplateViewPostGdprCancelBinding((ConstraintLayout) rootView,
          btConfirm, clMain, edtComments, linearLayoutDescription, templateGdprCancelProHeader,
          tvDescription);
    }
    // Turns the id left by the break into its resource name, and throws instead of returning a
    // binding with gaps.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
