/*
 * Binds the fragment_prelogin_second layout to typed references for a main button, a smiley image,
 * four text views and the root ConstraintLayout. Both inflate overloads inflate the layout and
 * then hand it to bind. bind checks six child IDs in a fixed order and throws on the first one
 * missing, so a returned instance never holds a null view. The root appears both as getRoot and as
 * fragmentPreLoginSecondContainer, and these are the same object.
 */
package net.cyritro.campusdigital.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyritro.campusdigitaluiresources.view.cdbutton.CampusDigitalButton;

import net.cyritro.campusdigital.R;

public final class FragmentPreloginSecondBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CampusDigitalButton btMain;

  /**
   * Same object as rootView, assigned in bind by casting the root rather than by a child lookup.
   */
  @NonNull
  public final ConstraintLayout fragmentPreLoginSecondContainer;

  @NonNull
  public final ImageView ivSmiley;

  @NonNull
  public final TextView tvErrorContact;

  @NonNull
  public final TextView tvLinkVersion;

  @NonNull
  public final TextView tvMainText;

  @NonNull
  public final TextView tvSecondaryText;

  private FragmentPreloginSecondBinding(@NonNull ConstraintLayout rootView,
      @NonNull CampusDigitalButton btMain,
      @NonNull ConstraintLayout fragmentPreLoginSecondContainer, @NonNull ImageView ivSmiley,
      @NonNull TextView tvErrorContact, @NonNull TextView tvLinkVersion,
      @NonNull TextView tvMainText, @NonNull TextView tvSecondaryText) {
    this.rootView = rootView;
    this.btMain = btMain;
    this.fragmentPreLoginSecondContainer = fragmentPreLoginSecondContainer;
    this.ivSmiley = ivSmiley;
    this.tvErrorContact = tvErrorContact;
    this.tvLinkVersion = tvLinkVersion;
    this.tvMainText = tvMainText;
    this.tvSecondaryText = tvSecondaryText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPreloginSecondBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment, so the root gets no layout params derived
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreloginSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always receives false for attachment, and the view is added by hand afterwards.
    // The parent is passed only so that layout params can be generated. A true attachToParent with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_prelogin_second, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPreloginSecondBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup so that, after a break, it holds the ID that was not
    // found. For example, if bt_main, iv_smiley and tv_error_contact resolve but tv_link_version
    // does not, id is tv_link_version and the later two views are never searched.
    missingId: {
      id = R.id.bt_main;
      CampusDigitalButton btMain = ViewBindings.findChildViewById(rootView, id);
      if (btMain == null) {
        break missingId;
      }

      // The root is taken by cast because findChildViewById searches only its descendants. This
      // cast sits between two lookups and never breaks, but a non-ConstraintLayout root throws
      // ClassCastException here.
      ConstraintLayout fragmentPreLoginSecondContainer = (ConstraintLayout) rootView;

      id = R.id.iv_smiley;
      ImageView ivSmiley = ViewBindings.findChildViewById(rootView, id);
      if (ivSmiley == null) {
        break missingId;
      }

      id = R.id.tv_error_contact;
      TextView tvErrorContact = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorContact == null) {
        break missingId;
      }

      id = R.id.tv_link_version;
      TextView tvLinkVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkVersion == null) {
        break missingId;
      }

      id = R.id.tv_main_text;
      TextView tvMainText = ViewBindings.findChildViewById(rootView, id);
      if (tvMainText == null) {
        break missingId;
      }

      id = R.id.tv_secondary_text;
      TextView tvSecondaryText = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondaryText == null) {
        break missingId;
      }

      // Reaching this line means all six lookups returned non-null. The root is cast again for the
      // rootView parameter and refers to the same object as fragmentPreLoginSecondContainer.
      return new FragmentPreloginSecondBinding((ConstraintLayout) rootView, btMain,
          fragmentPreLoginSecondContainer, ivSmiley, tvErrorContact, tvLinkVersion, tvMainText,
          tvSecondaryText);
    }
    // Converts the ID of the first missing view into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
