/*
 * Wraps a ConstraintLayout-rooted layout and exposes five of its descendants: an edit-profile
 * sticky button, a LinearLayout container, an email EditText, a progress bar and a chip group.
 * inflate produces the root view and passes it to bind, which resolves the five views in
 * declaration order. The binding exists only if every lookup succeeds; otherwise bind throws with
 * the resource name of the first absent id.
 */
package net.cyritro.campusdigitalservices.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyritro.campusdigitaluiresources.view.cdstickybutton.CampusDigitalStickButton;
import com.google.android.material.chip.ChipGroup;

import net.cyritro.campusdigitalservices.R;

/**
 * Binds the complete-profile screen; the nationality spinner is looked up by id.
 */
public final class CampusServiceTemplateActivityCompleteProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CampusDigitalStickButton btEditProfile;

  @NonNull
  public final LinearLayout clContainerItems;

  @NonNull
  public final EditText etUserEmail;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ChipGroup tagGroup;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private CampusServiceTemplateActivityCompleteProfileBinding(@NonNull ConstraintLayout rootView, @NonNull CampusDigitalStickButton btEditProfile, @NonNull LinearLayout clContainerItems, @NonNull EditText etUserEmail, @NonNull ProgressBar progressBar, @NonNull ChipGroup tagGroup) {
    this.rootView = rootView;
    this.btEditProfile = btEditProfile;
    this.clContainerItems = clContainerItems;
    this.etUserEmail = etUserEmail;
    this.progressBar = progressBar;
    this.tagGroup = tagGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CampusServiceTemplateActivityCompleteProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CampusServiceTemplateActivityCompleteProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The one-argument inflate reaches here with a null parent and false, so the root is inflated
    // with no parent and stays detached.
    View root = inflater.inflate(R.layout.campus_service_template_activity_complete_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CampusServiceTemplateActivityCompleteProfileBinding bind(@NonNull View rootView) {
    // id holds the first missing view when the block is left.
    int id;
    // Lookups stop at the first missing view: if progress_bar is absent, tag_group is not searched
    // and the message names progress_bar.
    missingId: {
      id = R.id.bt_edit_profile;
      CampusDigitalStickButton btEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (btEditProfile == null) {
        break missingId;
      }

      id = R.id.cl_container_items;
      LinearLayout clContainerItems = ViewBindings.findChildViewById(rootView, id);
      if (clContainerItems == null) {
        break missingId;
      }

      id = R.id.et_user_email;
      EditText etUserEmail = ViewBindings.findChildViewById(rootView, id);
      if (etUserEmail == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tag_group;
      ChipGroup tagGroup = ViewBindings.findChildViewById(rootView, id);
      if (tagGroup == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. If bind is given a root of
      // another type, it throws ClassCastException here, after all five lookups have passed.
      return new CampusServiceTemplateActivityCompleteProfileBinding((ConstraintLayout) rootView, btEditProfile, clContainerItems, etUserEmail, progressBar, tagGroup);
    }
    // getResourceName turns the integer id into its package:type/entry form, so the message names
    // the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
