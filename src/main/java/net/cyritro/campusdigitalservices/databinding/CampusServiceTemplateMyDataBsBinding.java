/*
 * Binds the views of a profile-editing layout rooted in a ScrollView, including an included layout
 * that gets its own binding object. inflate creates the tree and calls bind, which walks the
 * required ids in a fixed order and breaks to a single throw at the first missing view. The
 * included view is found here and handed to CampusServiceTemplateAboutMeBinding.bind before the
 * remaining lookups continue. The root serves twice, as rootView and as editProfileScrollView, so
 * both fields refer to the same ScrollView.
 */
package net.cyritro.campusdigitalservices.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.cyritro.campusdigitaluiresources.view.cdbutton.CampusDigitalButton;
import com.cyritro.campusdigitaluiresources.view.cdheader.CampusDigitalHeader;

import net.cyritro.campusdigitalservices.R;

/**
 * A view binding class containing references to known views in the
 * {@code campus_service_template_my_data_bs.xml} file. This class also contains static methods
 * to create new instances or bind views directly.
 */
public final class CampusServiceTemplateMyDataBsBinding implements ViewBinding {
  /**
   * Same object as editProfileScrollView, exposed through getRoot under the ViewBinding contract.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CampusDigitalButton btSaveChangeEditProfile;

  /**
   * A binding, not a view: it wraps the view found at edit_profile_about_me, and that layout's
   * children are reached through its fields.
   */
  @NonNull
  public final CampusServiceTemplateAboutMeBinding editProfileAboutMe;

  @NonNull
  public final ConstraintLayout editProfileConstraintView;

  @NonNull
  public final RelativeLayout editProfileRelativaLayout;

  /**
   * Same instance as rootView, since bind takes it by casting the root rather than by lookup.
   */
  @NonNull
  public final ScrollView editProfileScrollView;

  @NonNull
  public final TextView editProfleTextViewInterest;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout llProfileData;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * A Material ChipGroup. The view at tag_group must be of that class, or the typed assignment in
   * bind fails with ClassCastException.
   */
  @NonNull
  public final ChipGroup tagGroup;

  @NonNull
  public final CampusDigitalHeader templateEditProfileNewHeader;

  @NonNull
  public final TextView tvProfileDataTitle;

  /**
   * Only bind creates instances, and only after every lookup, including the nested binding, has
   * succeeded.
   */
  private CampusServiceTemplateMyDataBsBinding(@NonNull ScrollView rootView,
      @NonNull CampusDigitalButton btSaveChangeEditProfile,
      @NonNull CampusServiceTemplateAboutMeBinding editProfileAboutMe,
      @NonNull ConstraintLayout editProfileConstraintView,
      @NonNull RelativeLayout editProfileRelativaLayout,
      @NonNull ScrollView editProfileScrollView, @NonNull TextView editProfleTextViewInterest,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout llProfileData,
      @NonNull ProgressBar progressBar, @NonNull ChipGroup tagGroup,
      @NonNull CampusDigitalHeader templateEditProfileNewHeader,
      @NonNull TextView tvProfileDataTitle) {
    this.rootView = rootView;
    this.btSaveChangeEditProfile = btSaveChangeEditProfile;
    this.editProfileAboutMe = editProfileAboutMe;
    this.editProfileConstraintView = editProfileConstraintView;
    this.editProfileRelativaLayout = editProfileRelativaLayout;
    this.editProfileScrollView = editProfileScrollView;
    this.editProfleTextViewInterest = editProfleTextViewInterest;
    this.linearLayout = linearLayout;
    this.llProfileData = llProfileData;
    this.progressBar = progressBar;
    this.tagGroup = tagGroup;
    this.templateEditProfileNewHeader = templateEditProfileNewHeader;
    this.tvProfileDataTitle = tvProfileDataTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is inflated detached and without container layout params.
   */
  @NonNull
  public static CampusServiceTemplateMyDataBsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CampusServiceTemplateMyDataBsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root rather than the parent. Attachment then goes
    // through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.campus_service_template_my_data_bs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The view must be this layout's ScrollView root; the two casts below throw ClassCastException
   * for any other root type.
   */
  @NonNull
  public static CampusServiceTemplateMyDataBsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bt_save_change_edit_profile;
      CampusDigitalButton btSaveChangeEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (btSaveChangeEditProfile == null) {
        break missingId;
      }

      id = R.id.edit_profile_about_me;
      // Kept as a plain View and passed whole to the nested binding's bind.
      View editProfileAboutMe = ViewBindings.findChildViewById(rootView, id);
      if (editProfileAboutMe == null) {
        break missingId;
      }
      // Runs before the remaining lookups here, so anything the nested bind throws surfaces before
      // edit_profile_constraintView and later ids are checked.
      CampusServiceTemplateAboutMeBinding binding_editProfileAboutMe = CampusServiceTemplateAboutMeBinding.bind(editProfileAboutMe);

      id = R.id.edit_profile_constraintView;
      ConstraintLayout editProfileConstraintView = ViewBindings.findChildViewById(rootView, id);
      if (editProfileConstraintView == null) {
        break missingId;
      }

      id = R.id.edit_profile_relativaLayout;
      RelativeLayout editProfileRelativaLayout = ViewBindings.findChildViewById(rootView, id);
      if (editProfileRelativaLayout == null) {
        break missingId;
      }

      // Taken by cast, not lookup, because findChildViewById searches only the root's descendants.
      ScrollView editProfileScrollView = (ScrollView) rootView;

      id = R.id.edit_profle_textView_interest;
      TextView editProfleTextViewInterest = ViewBindings.findChildViewById(rootView, id);
      if (editProfleTextViewInterest == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.ll_profile_data;
      LinearLayout llProfileData = ViewBindings.findChildViewById(rootView, id);
      if (llProfileData == null) {
        break missingId;
      }

      // Example: if progress_bar is absent but tag_group exists, the break fires here with id set
      // to R.id.progress_bar, and tag_group is never looked up.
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

      id = R.id.template_edit_profile_new_header;
      CampusDigitalHeader templateEditProfileNewHeader = ViewBindings.findChildViewById(rootView, id);
      if (templateEditProfileNewHeader == null) {
        break missingId;
      }

      id = R.id.tv_profile_data_title;
      TextView tvProfileDataTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileDataTitle == null) {
        break missingId;
      }

      return new CampusServiceTemplateMyDataBsBinding((ScrollView) rootView, btSaveChangeEditProfile,
          binding_editProfileAboutMe, editProfileConstraintView, editProfileRelativaLayout,
          editProfileScrollView, editProfleTextViewInterest, linearLayout, llProfileData,
          progressBar, tagGroup, templateEditProfileNewHeader, tvProfileDataTitle);
    }
    // id holds the last id assigned before the break, so the message names the view that was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
