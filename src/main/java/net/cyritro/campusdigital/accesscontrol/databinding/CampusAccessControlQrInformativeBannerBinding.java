/*
 * Gives typed access to the views of the QR informative banner layout. inflate turns the layout
 * resource into a view tree and passes its root to bind, which finds each required child by id and
 * hands the views to the private constructor, so an instance exists only when every child was
 * found. The root is also stored as customInformativeBannerContainer, so that field and getRoot
 * return the same ConstraintLayout.
 */
package net.cyritro.campusdigital.accesscontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.cyritro.campusdigital.accesscontrol.R;

public final class CampusAccessControlQrInformativeBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout customInformativeBannerContainer;

  @NonNull
  public final AppCompatImageView customInformativeBannerIvIcon;

  @NonNull
  public final TextView customInformativeBannerTvText;

  /**
   * Only bind calls this, and only after every lookup succeeded, so none of the fields is null.
   */
  private CampusAccessControlQrInformativeBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout customInformativeBannerContainer,
      @NonNull AppCompatImageView customInformativeBannerIvIcon,
      @NonNull TextView customInformativeBannerTvText) {
    this.rootView = rootView;
    this.customInformativeBannerContainer = customInformativeBannerContainer;
    this.customInformativeBannerIvIcon = customInformativeBannerIvIcon;
    this.customInformativeBannerTvText = customInformativeBannerTvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CampusAccessControlQrInformativeBannerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params until a
    // caller adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CampusAccessControlQrInformativeBannerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards keeps the returned view the
    // banner itself rather than the parent, while the parent still supplies layout params. parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.campus_access_control_qr_informative_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CampusAccessControlQrInformativeBannerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The cast throws ClassCastException if the view passed in is not a ConstraintLayout.
      ConstraintLayout customInformativeBannerContainer = (ConstraintLayout) rootView;

      id = R.id.custom_informative_banner_iv_icon;
      AppCompatImageView customInformativeBannerIvIcon = ViewBindings.findChildViewById(rootView, id);
      if (customInformativeBannerIvIcon == null) {
        break missingId;
      }

      id = R.id.custom_informative_banner_tv_text;
      TextView customInformativeBannerTvText = ViewBindings.findChildViewById(rootView, id);
      if (customInformativeBannerTvText == null) {
        break missingId;
      }

      return new CampusAccessControlQrInformativeBannerBinding((ConstraintLayout) rootView,
          customInformativeBannerContainer, customInformativeBannerIvIcon,
          customInformativeBannerTvText);
    }
    // The id becomes its resource name for the message. For example, a missing text view gives
    // "Missing required view with ID: " followed by the package name and
    // ":id/custom_informative_banner_tv_text".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
