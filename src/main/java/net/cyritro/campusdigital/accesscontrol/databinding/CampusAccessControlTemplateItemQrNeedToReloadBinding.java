/*
 * Gives typed access to the reload state of the QR template: an error image, a reload button and
 * the root container. bind checks the two children by id, then reuses the root as the container
 * field, and builds the binding only when both are found; otherwise it throws a
 * NullPointerException naming the missing id. CampusAccessControlTemplateQrBinding also calls bind
 * on an included view, so this layout's root must be a ConstraintLayout wherever it is used.
 */
package net.cyritro.campusdigital.accesscontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.cyritro.campusdigital.accesscontrol.R;

public final class CampusAccessControlTemplateItemQrNeedToReloadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView qrError;

  @NonNull
  public final Button templateItemQrButtonReload;

  @NonNull
  public final ConstraintLayout templateItemQrNeedToReloadContainer;

  /**
   * Only bind constructs instances, after both child lookups succeeded.
   */
  private CampusAccessControlTemplateItemQrNeedToReloadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView qrError, @NonNull Button templateItemQrButtonReload,
      @NonNull ConstraintLayout templateItemQrNeedToReloadContainer) {
    this.rootView = rootView;
    this.qrError = qrError;
    this.templateItemQrButtonReload = templateItemQrButtonReload;
    this.templateItemQrNeedToReloadContainer = templateItemQrNeedToReloadContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CampusAccessControlTemplateItemQrNeedToReloadBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CampusAccessControlTemplateItemQrNeedToReloadBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching is done by addView so that bind receives this
    // layout's own root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.campus_access_control_template_item_qr_need_to_reload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CampusAccessControlTemplateItemQrNeedToReloadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Unlike the other bindings here, the root is cast only after the child lookups, so a missing
    // child is reported before a wrong root type.
    missingId: {
      id = R.id.qr_error;
      ImageView qrError = ViewBindings.findChildViewById(rootView, id);
      if (qrError == null) {
        break missingId;
      }

      id = R.id.template_item_qr_button_reload;
      Button templateItemQrButtonReload = ViewBindings.findChildViewById(rootView, id);
      if (templateItemQrButtonReload == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout; the same object becomes
      // both rootView and the container field.
      ConstraintLayout templateItemQrNeedToReloadContainer = (ConstraintLayout) rootView;

      return new CampusAccessControlTemplateItemQrNeedToReloadBinding((ConstraintLayout) rootView,
          qrError, templateItemQrButtonReload, templateItemQrNeedToReloadContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a missing reload button gives a message ending in
    // ":id/template_item_qr_button_reload".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
