/*
 * Holds typed, non-null references to seven views under a root ConstraintLayout, including a
 * CampusDigitalHeader, an ImageButton and three TextViews. Callers inflate through either overload
 * or call bind on an existing tree. bind checks every id in a set order, then hands all views to
 * the private constructor at once, or throws and names the first one missing.
 */
package net.cyritro.campusdigitalservices.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyritro.campusdigitaluiresources.view.cdbutton.CampusDigitalButton;
import com.cyritro.campusdigitaluiresources.view.cdheader.CampusDigitalHeader;

import net.cyritro.campusdigitalservices.R;

/**
 * Fields are final and filled once by bind through the constructor, so no field is ever null on a
 * built instance.
 */
public final class CampusServiceTemplateViewPreGdprCancelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CampusDigitalButton btConfirm;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final CampusDigitalHeader templateGdprCancelPreHeader;

  @NonNull
  public final TextView tvDescription;

  /**
   * Looked up under its own id, separate from tvDescription; the two are never the same field.
   */
  @NonNull
  public final TextView tvDescription2;

  @NonNull
  public final TextView tvWarning;

  @NonNull
  public final ImageButton warning;

  /**
   * Assigns the checked views as given; it performs no lookup.
   */
  private CampusServiceTemplateViewPreGdprCancelBinding(@NonNull ConstraintLayout rootView,
      @NonNull CampusDigitalButton btConfirm, @NonNull ConstraintLayout clMain,
      @NonNull CampusDigitalHeader templateGdprCancelPreHeader, @NonNull TextView tvDescription,
      @NonNull TextView tvDescription2, @NonNull TextView tvWarning,
      @NonNull ImageButton warning) {
    this.rootView = rootView;
    this.btConfirm = btConfirm;
    this.clMain = clMain;
    this.templateGdprCancelPreHeader = templateGdprCancelPreHeader;
    this.tvDescription = tvDescription;
    this.tvDescription2 = tvDescription2;
    this.tvWarning = tvWarning;
    this.warning = warning;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CampusServiceTemplateViewPreGdprCancelBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CampusServiceTemplateViewPreGdprCancelBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only uses the parent for layout params; attaching is left to the branch below.
    View root = inflater.inflate(R.layout.campus_service_template_view_pre_gdpr_cancel, parent, false);
    // With attachToParent true the parent must not be null, as addView is called on it directly;
    // the root is attached before bind, so a thrown error leaves it in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CampusServiceTemplateViewPreGdprCancelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each id is stored before its lookup so a break reports the first absent view; missing
      // tv_warning and warning together yield only tv_warning in the message.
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

      id = R.id.template_gdpr_cancel_pre_header;
      CampusDigitalHeader templateGdprCancelPreHeader = ViewBindings.findChildViewById(rootView, id);
      if (templateGdprCancelPreHeader == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_description2;
      TextView tvDescription2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription2 == null) {
        break missingId;
      }

      id = R.id.tv_warning;
      TextView tvWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvWarning == null) {
        break missingId;
      }

      // The last of seven checks; passing it means every view was found.
      id = R.id.warning;
      ImageButton warning = ViewBindings.findChildViewById(rootView, id);
      if (warning == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a ConstraintLayout.
      return new CampusServiceTemplateViewPreGdprCancelBinding((ConstraintLayout) rootView,
          btConfirm, clMain, templateGdprCancelPreHeader, tvDescription, tvDescription2, tvWarning,
          warning);
    }
    // Looks up the resource name of the id set just before the failed lookup and puts it in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
