/*
 * Binds the dialog_credential_and_access_control layout: a FrameLayout root with a close ImageView
 * and two FrameLayout template slots. inflate builds the tree and passes the root to bind. bind
 * resolves the three children by id in order and aborts on the first missing one. The root is
 * exposed both through getRoot and as dialogCredentialViewParent, so either reaches the outer
 * frame.
 */
package net.cyritro.campusdigital.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.cyritro.campusdigital.R;

public final class DialogCredentialAndAccessControlBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout dialogCredentialAccessControlTemplate;

  /**
   * Required by bind like every field here, so a built binding never holds null for the close
   * button.
   */
  @NonNull
  public final ImageView dialogCredentialBtClose;

  @NonNull
  public final FrameLayout dialogCredentialCredentialTemplate;

  @NonNull
  public final FrameLayout dialogCredentialViewParent;

  private DialogCredentialAndAccessControlBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout dialogCredentialAccessControlTemplate,
      @NonNull ImageView dialogCredentialBtClose,
      @NonNull FrameLayout dialogCredentialCredentialTemplate,
      @NonNull FrameLayout dialogCredentialViewParent) {
    this.rootView = rootView;
    this.dialogCredentialAccessControlTemplate = dialogCredentialAccessControlTemplate;
    this.dialogCredentialBtClose = dialogCredentialBtClose;
    this.dialogCredentialCredentialTemplate = dialogCredentialCredentialTemplate;
    this.dialogCredentialViewParent = dialogCredentialViewParent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCredentialAndAccessControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCredentialAndAccessControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so the returned view is the dialog's own FrameLayout. It is
    // added to parent only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_credential_and_access_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCredentialAndAccessControlBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Order matters for error reporting: with both templates missing, the access control
      // template id is the one named.
      id = R.id.dialog_Credential_Access_Control_Template;
      FrameLayout dialogCredentialAccessControlTemplate = ViewBindings.findChildViewById(rootView, id);
      if (dialogCredentialAccessControlTemplate == null) {
        break missingId;
      }

      id = R.id.dialog_Credential_bt_close;
      ImageView dialogCredentialBtClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogCredentialBtClose == null) {
        break missingId;
      }

      id = R.id.dialog_Credential_CredentialTemplate;
      FrameLayout dialogCredentialCredentialTemplate = ViewBindings.findChildViewById(rootView, id);
      if (dialogCredentialCredentialTemplate == null) {
        break missingId;
      }

      // The root itself is this view, so it is cast rather than searched for; findChildViewById
      // only looks below the root. A non-FrameLayout root throws ClassCastException here, after
      // the three lookups have passed.
      FrameLayout dialogCredentialViewParent = (FrameLayout) rootView;

      return new DialogCredentialAndAccessControlBinding((FrameLayout) rootView,
          dialogCredentialAccessControlTemplate, dialogCredentialBtClose,
          dialogCredentialCredentialTemplate, dialogCredentialViewParent);
    }
    // For example, an absent close button yields "Missing required view with ID:
    // net.cyritro.campusdigital:id/dialog_Credential_bt_close".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
