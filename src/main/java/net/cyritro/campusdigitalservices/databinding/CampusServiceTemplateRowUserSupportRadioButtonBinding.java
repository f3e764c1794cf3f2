/*
 * Binds a support-row layout rooted in a ConstraintLayout that holds a radio button and two text
 * views. inflate builds the tree and calls bind, which looks up radio_buttton, tv_description and
 * tv_title in that order. bind throws on the first missing one and constructs the binding only
 * when all three exist.
 */
package net.cyritro.campusdigitalservices.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.cyritro.campusdigitalservices.R;

/**
 * A view binding class containing references to known views in the
 * {@code campus_service_template_row_user_support_radio_button.xml} file. This class also contains static methods
 * to create new instances or bind views directly.
 */
public final class CampusServiceTemplateRowUserSupportRadioButtonBinding implements ViewBinding {
  /**
   * Taken from the view passed to bind by cast, not by lookup; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton radioButtton;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private: instances come only from bind, with every argument already checked non-null.
   */
  private CampusServiceTemplateRowUserSupportRadioButtonBinding(
      @NonNull ConstraintLayout rootView, @NonNull RadioButton radioButtton,
      @NonNull TextView tvDescription, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.radioButtton = radioButtton;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CampusServiceTemplateRowUserSupportRadioButtonBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CampusServiceTemplateRowUserSupportRadioButtonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the row root itself is returned. Attaching then goes
    // through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.campus_service_template_row_user_support_radio_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CampusServiceTemplateRowUserSupportRadioButtonBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks to the throw below, with id still naming the view being sought.
    missingId: {
      id = R.id.radio_buttton;
      RadioButton radioButtton = ViewBindings.findChildViewById(rootView, id);
      if (radioButtton == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout.
      return new CampusServiceTemplateRowUserSupportRadioButtonBinding((ConstraintLayout) rootView,
          radioButtton, tvDescription, tvTitle);
    }
    // Example: with tv_description absent, id is R.id.tv_description here, and tv_title is never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
