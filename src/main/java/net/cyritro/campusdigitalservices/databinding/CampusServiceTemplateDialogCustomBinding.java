/*
 * Holds typed references to the views of a dialog layout rooted in a RelativeLayout: the accept
 * and cancel texts, the title, the message and their containers. Either inflate overload builds
 * the view tree and hands its root to bind. bind looks up each required child by id, stops at the
 * first one missing and throws; otherwise it builds the instance. All references are final once
 * constructed.
 */
package net.cyritro.campusdigitalservices.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.cyritro.campusdigitalservices.R;

/**
 * A view binding class containing references to known views in the
 * {@code campus_service_template_dialog_custom.xml} file. This class also contains static methods
 * to create new instances or bind views directly.
 */
public final class CampusServiceTemplateDialogCustomBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind passes the same view for this field and for rootView, so both refer
   * to one object.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final AppCompatTextView btnAccept;

  @NonNull
  public final AppCompatTextView btnCancel;

  @NonNull
  public final RelativeLayout contentTitleDialog;

  @NonNull
  public final LinearLayout lyButtons;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout svMessage;

  @NonNull
  public final AppCompatTextView tvMessage;

  @NonNull
  public final AppCompatTextView tvTitleDialog;

  /**
   * Only bind calls this constructor, after every lookup has succeeded, so no argument is null
   * here.
   */
  private CampusServiceTemplateDialogCustomBinding(@NonNull RelativeLayout root,
      @NonNull AppCompatTextView btnAccept, @NonNull AppCompatTextView btnCancel,
      @NonNull RelativeLayout contentTitleDialog, @NonNull LinearLayout lyButtons,
      @NonNull RelativeLayout rootView, @NonNull RelativeLayout svMessage,
      @NonNull AppCompatTextView tvMessage, @NonNull AppCompatTextView tvTitleDialog) {
    this.root = root;
    this.btnAccept = btnAccept;
    this.btnCancel = btnCancel;
    this.contentTitleDialog = contentTitleDialog;
    this.lyButtons = lyButtons;
    this.rootView = rootView;
    this.svMessage = svMessage;
    this.tvMessage = tvMessage;
    this.tvTitleDialog = tvTitleDialog;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static CampusServiceTemplateDialogCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CampusServiceTemplateDialogCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate's return value as the layout root rather than the parent.
    // attachToParent alone decides attachment, and when it is true, parent must be non-null.
    View root = inflater.inflate(R.layout.campus_service_template_dialog_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the root of this layout. A root that is not a RelativeLayout fails with
   * ClassCastException at the casts.
   */
  @NonNull
  public static CampusServiceTemplateDialogCustomBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block to the throw below, skipping the return, while
    // id still holds the id being looked up.
    missingId: {
      id = R.id.btn_accept;
      AppCompatTextView btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      AppCompatTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.content_title_dialog;
      RelativeLayout contentTitleDialog = ViewBindings.findChildViewById(rootView, id);
      if (contentTitleDialog == null) {
        break missingId;
      }

      id = R.id.ly_buttons;
      LinearLayout lyButtons = ViewBindings.findChildViewById(rootView, id);
      if (lyButtons == null) {
        break missingId;
      }

      // The root is cast directly rather than found by lookup, since findChildViewById searches
      // only the root's descendants.
      RelativeLayout rootView1 = (RelativeLayout) rootView;

      id = R.id.sv_message;
      RelativeLayout svMessage = ViewBindings.findChildViewById(rootView, id);
      if (svMessage == null) {
        break missingId;
      }

      id = R.id.tv_message;
      AppCompatTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_title_dialog;
      AppCompatTextView tvTitleDialog = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDialog == null) {
        break missingId;
      }

      return new CampusServiceTemplateDialogCustomBinding((RelativeLayout) rootView, btnAccept,
          btnCancel, contentTitleDialog, lyButtons, rootView1, svMessage, tvMessage, tvTitleDialog);
    }
    // Example: if btn_cancel is absent, id is R.id.btn_cancel at the break, so the message ends
    // with a name of the form package:id/btn_cancel, and views later in the order are never looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
