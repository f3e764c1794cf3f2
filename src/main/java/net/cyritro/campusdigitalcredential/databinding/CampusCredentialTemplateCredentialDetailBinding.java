/*
 * Wraps the credential detail layout: it inflates the layout or accepts an already inflated tree,
 * looks up each required child by id once, and keeps the results in final fields so callers reach
 * the views without searching again. Both inflate overloads end in bind, which is the one place
 * that checks the view tree. A tree lacking any required child makes bind throw instead of
 * returning a partly filled object. The root must be a ScrollView, and credentialDetailScrollview
 * is that same root object, not a child.
 */
package net.cyritro.campusdigitalcredential.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyritro.campusdigitaluiresources.view.cdheader.CampusDigitalHeader;

import net.cyritro.campusdigitalcredential.R;
import net.cyritro.campusdigitalcredential.presentation.ui.custom.InformativeBanner;

public final class CampusCredentialTemplateCredentialDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as ScrollView so callers need
   * no cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final InformativeBanner bannerInfo;

  /**
   * Holds the same ScrollView as rootView; bind takes it from the root itself, not from a child
   * lookup.
   */
  @NonNull
  public final ScrollView credentialDetailScrollview;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final LinearLayout llDinamicInfo;

  @NonNull
  public final CampusDigitalHeader templateCredentialDetailHeader;

  @NonNull
  public final TextView tvCareer;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRol;

  @NonNull
  public final TextView tvUserId;

  /**
   * Private so that instances come only from bind, after every view has been found non-null.
   */
  private CampusCredentialTemplateCredentialDetailBinding(@NonNull ScrollView rootView,
      @NonNull InformativeBanner bannerInfo, @NonNull ScrollView credentialDetailScrollview,
      @NonNull ImageView ivPhoto, @NonNull LinearLayout llDinamicInfo,
      @NonNull CampusDigitalHeader templateCredentialDetailHeader, @NonNull TextView tvCareer,
      @NonNull TextView tvName, @NonNull TextView tvRol, @NonNull TextView tvUserId) {
    this.rootView = rootView;
    this.bannerInfo = bannerInfo;
    this.credentialDetailScrollview = credentialDetailScrollview;
    this.ivPhoto = ivPhoto;
    this.llDinamicInfo = llDinamicInfo;
    this.templateCredentialDetailHeader = templateCredentialDetailHeader;
    this.tvCareer = tvCareer;
    this.tvName = tvName;
    this.tvRol = tvRol;
    this.tvUserId = tvUserId;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CampusCredentialTemplateCredentialDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the caller to add the root wherever it is
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CampusCredentialTemplateCredentialDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root. false
    // stops the inflater from attaching, because it would then return the parent instead of the
    // layout root that bind needs. With attachToParent true the parent must not be null.
    View root = inflater.inflate(R.layout.campus_credential_template_credential_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CampusCredentialTemplateCredentialDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.banner_info;
      // findChildViewById searches the descendants of the root, and its result is cast to the
      // declared type, so a view with this id but of another class throws ClassCastException.
      InformativeBanner bannerInfo = ViewBindings.findChildViewById(rootView, id);
      if (bannerInfo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ScrollView; it runs after the
      // banner check, so a missing banner is reported first.
      ScrollView credentialDetailScrollview = (ScrollView) rootView;

      id = R.id.iv_photo;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.ll_dinamic_info;
      LinearLayout llDinamicInfo = ViewBindings.findChildViewById(rootView, id);
      if (llDinamicInfo == null) {
        break missingId;
      }

      id = R.id.template_credential_detail_header;
      CampusDigitalHeader templateCredentialDetailHeader = ViewBindings.findChildViewById(rootView, id);
      if (templateCredentialDetailHeader == null) {
        break missingId;
      }

      id = R.id.tv_career;
      TextView tvCareer = ViewBindings.findChildViewById(rootView, id);
      if (tvCareer == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_rol;
      TextView tvRol = ViewBindings.findChildViewById(rootView, id);
      if (tvRol == null) {
        break missingId;
      }

      id = R.id.tv_user_id;
      TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      // Reached only when all eight lookups found a view; rootView is passed twice, once as the
      // root and once as credentialDetailScrollview.
      return new CampusCredentialTemplateCredentialDetailBinding((ScrollView) rootView, bannerInfo,
          credentialDetailScrollview, ivPhoto, llDinamicInfo, templateCredentialDetailHeader,
          tvCareer, tvName, tvRol, tvUserId);
    }
    // id still holds the lookup that failed, and getResourceName turns it into a
    // package:type/entry name; for example, a layout without tv_name yields a message ending in
    // id/tv_name, and the later views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
