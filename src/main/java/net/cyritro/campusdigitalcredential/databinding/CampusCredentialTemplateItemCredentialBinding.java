/*
 * Wraps the credential card item layout. It inflates or accepts a view tree whose root is a
 * CardView and resolves fifteen required children by id once, keeping them in public final fields
 * next to the root. Both inflate overloads hand their result to bind, so bind is the one place
 * that validates the tree. Lookups run in a fixed order and stop at the first absent id, which
 * goes into the message of a NullPointerException, so no partly filled instance is returned.
 * cardCredential is the root itself rather than a found child.
 */
package net.cyritro.campusdigitalcredential.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyritro.campusdigitaluiresources.view.cdbutton.CampusDigitalButton;

import net.cyritro.campusdigitalcredential.R;

public final class CampusCredentialTemplateItemCredentialBinding implements ViewBinding {
  /**
   * Exposed through getRoot typed as CardView; the same object is also published as
   * cardCredential.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CampusDigitalButton btRetry;

  @NonNull
  public final CardView cardCredential;

  @NonNull
  public final ConstraintLayout clCard;

  @NonNull
  public final ConstraintLayout clLoading;

  /**
   * A Guideline is a ConstraintLayout helper view, but it is still required here, so a layout
   * without it fails bind like any other missing view.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ProgressBar pbCredential;

  @NonNull
  public final ImageView photoCredential;

  @NonNull
  public final ImageView santanderLogo;

  @NonNull
  public final TextView tvFaculty;

  @NonNull
  public final TextView tvInfoLoader;

  @NonNull
  public final TextView tvNameCredential;

  @NonNull
  public final TextView tvPayroll;

  @NonNull
  public final TextView tvRolCredential;

  @NonNull
  public final TextView tvTuition;

  @NonNull
  public final ImageView uniLogo;

  private CampusCredentialTemplateItemCredentialBinding(@NonNull CardView rootView,
      @NonNull CampusDigitalButton btRetry, @NonNull CardView cardCredential,
      @NonNull ConstraintLayout clCard, @NonNull ConstraintLayout clLoading,
      @NonNull Guideline guideline, @NonNull ImageView ivBackground,
      @NonNull ProgressBar pbCredential, @NonNull ImageView photoCredential,
      @NonNull ImageView santanderLogo, @NonNull TextView tvFaculty, @NonNull TextView tvInfoLoader,
      @NonNull TextView tvNameCredential, @NonNull TextView tvPayroll,
      @NonNull TextView tvRolCredential, @NonNull TextView tvTuition, @NonNull ImageView uniLogo) {
    this.rootView = rootView;
    this.btRetry = btRetry;
    this.cardCredential = cardCredential;
    this.clCard = clCard;
    this.clLoading = clLoading;
    this.guideline = guideline;
    this.ivBackground = ivBackground;
    this.pbCredential = pbCredential;
    this.photoCredential = photoCredential;
    this.santanderLogo = santanderLogo;
    this.tvFaculty = tvFaculty;
    this.tvInfoLoader = tvInfoLoader;
    this.tvNameCredential = tvNameCredential;
    this.tvPayroll = tvPayroll;
    this.tvRolCredential = tvRolCredential;
    this.tvTuition = tvTuition;
    this.uniLogo = uniLogo;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CampusCredentialTemplateItemCredentialBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the caller to add the card wherever it is
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CampusCredentialTemplateItemCredentialBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps root the card itself, because LayoutInflater returns the parent
    // instead when it attaches. With attachToParent true, the parent must not be null.
    View root = inflater.inflate(R.layout.campus_credential_template_item_credential, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CampusCredentialTemplateItemCredentialBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // bt_retry is checked before the root cast, so a missing retry button is reported even when
      // the root is not a CardView.
      id = R.id.bt_retry;
      CampusDigitalButton btRetry = ViewBindings.findChildViewById(rootView, id);
      if (btRetry == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a CardView.
      CardView cardCredential = (CardView) rootView;

      id = R.id.cl_card;
      ConstraintLayout clCard = ViewBindings.findChildViewById(rootView, id);
      if (clCard == null) {
        break missingId;
      }

      id = R.id.cl_loading;
      ConstraintLayout clLoading = ViewBindings.findChildViewById(rootView, id);
      if (clLoading == null) {
        break missingId;
      }

      id = R.id.guideline;
      // Like every lookup here, the result is cast to the declared type, so a view with this id
      // but of another class throws ClassCastException instead of breaking out.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.pb_credential;
      ProgressBar pbCredential = ViewBindings.findChildViewById(rootView, id);
      if (pbCredential == null) {
        break missingId;
      }

      id = R.id.photo_credential;
      ImageView photoCredential = ViewBindings.findChildViewById(rootView, id);
      if (photoCredential == null) {
        break missingId;
      }

      id = R.id.santander_logo;
      ImageView santanderLogo = ViewBindings.findChildViewById(rootView, id);
      if (santanderLogo == null) {
        break missingId;
      }

      id = R.id.tv_faculty;
      TextView tvFaculty = ViewBindings.findChildViewById(rootView, id);
      if (tvFaculty == null) {
        break missingId;
      }

      id = R.id.tv_info_loader;
      TextView tvInfoLoader = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoLoader == null) {
        break missingId;
      }

      id = R.id.tv_name_credential;
      TextView tvNameCredential = ViewBindings.findChildViewById(rootView, id);
      if (tvNameCredential == null) {
        break missingId;
      }

      id = R.id.tv_payroll;
      TextView tvPayroll = ViewBindings.findChildViewById(rootView, id);
      if (tvPayroll == null) {
        break missingId;
      }

      id = R.id.tv_rol_credential;
      TextView tvRolCredential = ViewBindings.findChildViewById(rootView, id);
      if (tvRolCredential == null) {
        break missingId;
      }

      id = R.id.tv_tuition;
      TextView tvTuition = ViewBindings.findChildViewById(rootView, id);
      if (tvTuition == null) {
        break missingId;
      }

      id = R.id.uni_logo;
      ImageView uniLogo = ViewBindings.findChildViewById(rootView, id);
      if (uniLogo == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order. The six TextViews and the
      // four ImageViews share types, so swapping two of them would compile and silently bind the
      // wrong views.
      return new CampusCredentialTemplateItemCredentialBinding((CardView) rootView, btRetry,
          cardCredential, clCard, clLoading, guideline, ivBackground, pbCredential, photoCredential,
          santanderLogo, tvFaculty, tvInfoLoader, tvNameCredential, tvPayroll, tvRolCredential,
          tvTuition, uniLogo);
    }
    // Trace: if the layout lacks tv_payroll, the first eleven lookups succeed and the twelfth
    // breaks out with id still set to R.id.tv_payroll. getResourceName then gives a name ending in
    // id/tv_payroll, and the message is that name after the fixed prefix; tv_rol_credential,
    // tv_tuition and uni_logo are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
