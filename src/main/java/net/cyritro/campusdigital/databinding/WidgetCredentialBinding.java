/*
 * Binds the views of the credential widget layout to typed fields so callers reach them without
 * lookups. Both inflate overloads build the view tree and pass its root to bind. bind finds each
 * required child by id in a fixed order and fails on the first one absent. A binding only exists
 * once every field has been found, so the fields can be used without null checks for as long as
 * the root view lives.
 */
package net.cyritro.campusdigital.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.cyritro.campusdigital.R;

/**
 * Binding for R.layout.widget_credential: the credential widget card (photo, names, brand logo, access mark).
 */
public final class WidgetCredentialBinding implements ViewBinding {
  /**
   * The layout's outermost view, returned by getRoot; bind casts the view it receives to
   * FrameLayout, so the layout's root must be one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView widgetCredentialAccessControl;

  @NonNull
  public final CardView widgetCredentialCardView;

  @NonNull
  public final TextView widgetCredentialGivenName;

  @NonNull
  public final ImageView widgetCredentialPhoto;

  @NonNull
  public final ProgressBar widgetCredentialProgressCarousel;

  @NonNull
  public final ImageView widgetCredentialSantanderLogo;

  @NonNull
  public final TextView widgetCredentialSurnames;

  @NonNull
  public final LinearLayout widgetCredentialTvParentView;

  @NonNull
  public final TextView widgetCredentialUnderTitle;

  private WidgetCredentialBinding(@NonNull FrameLayout rootView, @NonNull ImageView widgetCredentialAccessControl, @NonNull CardView widgetCredentialCardView, @NonNull TextView widgetCredentialGivenName, @NonNull ImageView widgetCredentialPhoto, @NonNull ProgressBar widgetCredentialProgressCarousel, @NonNull ImageView widgetCredentialSantanderLogo, @NonNull TextView widgetCredentialSurnames, @NonNull LinearLayout widgetCredentialTvParentView, @NonNull TextView widgetCredentialUnderTitle) {
    this.rootView = rootView;
    this.widgetCredentialAccessControl = widgetCredentialAccessControl;
    this.widgetCredentialCardView = widgetCredentialCardView;
    this.widgetCredentialGivenName = widgetCredentialGivenName;
    this.widgetCredentialPhoto = widgetCredentialPhoto;
    this.widgetCredentialProgressCarousel = widgetCredentialProgressCarousel;
    this.widgetCredentialSantanderLogo = widgetCredentialSantanderLogo;
    this.widgetCredentialSurnames = widgetCredentialSurnames;
    this.widgetCredentialTvParentView = widgetCredentialTvParentView;
    this.widgetCredentialUnderTitle = widgetCredentialUnderTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetCredentialBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and stays
    // detached until a caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetCredentialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false so the inflater returns the layout's own root
    // rather than the parent; the parent still supplies layout parameters, and attaching is done
    // by hand below.
    View root = inflater.inflate(R.layout.widget_credential, parent, false);
    // A true flag with a null parent throws at addView, so attaching needs a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetCredentialBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; after a break it names the first view found missing.
    int id;
    // Each failed lookup breaks out of this block to the throw below, and the return is reached
    // only when all nine views are found. For example, if only the photo is missing, the three
    // lookups before it succeed, id is left as R.id.widget_credential_photo, and the message
    // reports that resource's name.
    missingId: {
      id = R.id.widget_credential_access_control;
      ImageView widgetCredentialAccessControl = ViewBindings.findChildViewById(rootView, id);
      if (widgetCredentialAccessControl == null) {
        break missingId;
      }

      id = R.id.widget_credential_card_view;
      CardView widgetCredentialCardView = ViewBindings.findChildViewById(rootView, id);
      if (widgetCredentialCardView == null) {
        break missingId;
      }

      id = R.id.widget_credential_given_name;
      TextView widgetCredentialGivenName = ViewBindings.findChildViewById(rootView, id);
      if (widgetCredentialGivenName == null) {
        break missingId;
      }

      id = R.id.widget_credential_photo;
      ImageView widgetCredentialPhoto = ViewBindings.findChildViewById(rootView, id);
      if (widgetCredentialPhoto == null) {
        break missingId;
      }

      id = R.id.widget_credential_progress_carousel;
      ProgressBar widgetCredentialProgressCarousel = ViewBindings.findChildViewById(rootView, id);
      if (widgetCredentialProgressCarousel == null) {
        break missingId;
      }

      id = R.id.widget_credential_santander_logo;
      ImageView widgetCredentialSantanderLogo = ViewBindings.findChildViewById(rootView, id);
      if (widgetCredentialSantanderLogo == null) {
        break missingId;
      }

      id = R.id.widget_credential_surnames;
      TextView widgetCredentialSurnames = ViewBindings.findChildViewById(rootView, id);
      if (widgetCredentialSurnames == null) {
        break missingId;
      }

      id = R.id.widget_credential_tv_parent_view;
      LinearLayout widgetCredentialTvParentView = ViewBindings.findChildViewById(rootView, id);
      if (widgetCredentialTvParentView == null) {
        break missingId;
      }

      id = R.id.widget_credential_under_title;
      TextView widgetCredentialUnderTitle = ViewBindings.findChildViewById(rootView, id);
      if (widgetCredentialUnderTitle == null) {
        break missingId;
      }

      // The cast comes last, so a root of the wrong type fails with ClassCastException only after
      // every child was found.
      return new WidgetCredentialBinding((FrameLayout) rootView, widgetCredentialAccessControl, widgetCredentialCardView, widgetCredentialGivenName, widgetCredentialPhoto, widgetCredentialProgressCarousel, widgetCredentialSantanderLogo, widgetCredentialSurnames, widgetCredentialTvParentView, widgetCredentialUnderTitle);
    }
    // Turns the numeric id into its full resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
