/*
 * Binds the fragment_versions layout to typed references for a header, six text views and the root
 * ConstraintLayout. The inflate overloads inflate the layout and hand it to bind. bind checks the
 * header and then the six text views in order, throwing on the first one missing. The root is also
 * exposed as fragmentVersionCs, which is the same object as getRoot.
 */
package net.cyritro.campusdigital.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyritro.campusdigitaluiresources.view.cdheader.CampusDigitalHeader;

import net.cyritro.campusdigital.R;

public final class FragmentVersionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, taken by casting the root in bind.
   */
  @NonNull
  public final ConstraintLayout fragmentVersionCs;

  /**
   * A CampusDigitalHeader located by ID; it is the first child bind checks.
   */
  @NonNull
  public final CampusDigitalHeader fragmentVersionsHeader;

  @NonNull
  public final TextView tvVerAccessControl;

  @NonNull
  public final TextView tvVerApp;

  @NonNull
  public final TextView tvVerCredential;

  @NonNull
  public final TextView tvVerOauthIdentity;

  @NonNull
  public final TextView tvVerPay;

  @NonNull
  public final TextView tvVerService;

  private FragmentVersionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout fragmentVersionCs,
      @NonNull CampusDigitalHeader fragmentVersionsHeader, @NonNull TextView tvVerAccessControl,
      @NonNull TextView tvVerApp, @NonNull TextView tvVerCredential,
      @NonNull TextView tvVerOauthIdentity, @NonNull TextView tvVerPay,
      @NonNull TextView tvVerService) {
    this.rootView = rootView;
    this.fragmentVersionCs = fragmentVersionCs;
    this.fragmentVersionsHeader = fragmentVersionsHeader;
    this.tvVerAccessControl = tvVerAccessControl;
    this.tvVerApp = tvVerApp;
    this.tvVerCredential = tvVerCredential;
    this.tvVerOauthIdentity = tvVerOauthIdentity;
    this.tvVerPay = tvVerPay;
    this.tvVerService = tvVerService;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVersionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so no layout params from a container are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVersionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView below, never by the inflater. The parent is passed only for
    // layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_versions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVersionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast before any id is set, since this step cannot break. A root that is not a
      // ConstraintLayout throws ClassCastException here, before any lookup runs.
      ConstraintLayout fragmentVersionCs = (ConstraintLayout) rootView;

      id = R.id.fragment_versions_header;
      CampusDigitalHeader fragmentVersionsHeader = ViewBindings.findChildViewById(rootView, id);
      if (fragmentVersionsHeader == null) {
        break missingId;
      }

      // From here, each text view lookup first stores its ID. If, for example, tv_ver_app is
      // missing, id holds tv_ver_app, and tv_ver_credential through tv_ver_service are never
      // searched.
      id = R.id.tv_ver_access_control;
      TextView tvVerAccessControl = ViewBindings.findChildViewById(rootView, id);
      if (tvVerAccessControl == null) {
        break missingId;
      }

      id = R.id.tv_ver_app;
      TextView tvVerApp = ViewBindings.findChildViewById(rootView, id);
      if (tvVerApp == null) {
        break missingId;
      }

      id = R.id.tv_ver_credential;
      TextView tvVerCredential = ViewBindings.findChildViewById(rootView, id);
      if (tvVerCredential == null) {
        break missingId;
      }

      id = R.id.tv_ver_oauth_identity;
      TextView tvVerOauthIdentity = ViewBindings.findChildViewById(rootView, id);
      if (tvVerOauthIdentity == null) {
        break missingId;
      }

      id = R.id.tv_ver_pay;
      TextView tvVerPay = ViewBindings.findChildViewById(rootView, id);
      if (tvVerPay == null) {
        break missingId;
      }

      id = R.id.tv_ver_service;
      TextView tvVerService = ViewBindings.findChildViewById(rootView, id);
      if (tvVerService == null) {
        break missingId;
      }

      // Reached only when the header and all six text views are non-null.
      return new FragmentVersionsBinding((ConstraintLayout) rootView, fragmentVersionCs,
          fragmentVersionsHeader, tvVerAccessControl, tvVerApp, tvVerCredential, tvVerOauthIdentity,
          tvVerPay, tvVerService);
    }
    // Turns the ID from the failing step into its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
