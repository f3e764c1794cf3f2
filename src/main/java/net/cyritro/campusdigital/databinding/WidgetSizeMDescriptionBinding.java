/*
 * Binds the description strip of a size-M widget: a status image, a text and a spacer view inside
 * a ConstraintLayout root. bind looks up the three children in order and throws, naming the first
 * one absent. WidgetSizeMCardViewBinding calls bind on its nested description view.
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
import net.cyritro.campusdigital.R;

/**
 * Binding for R.layout.widget_size_m_description: status mark and text under a size-M widget.
 */
public final class WidgetSizeMDescriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind takes the root itself for this field rather than looking it up.
   */
  @NonNull
  public final ConstraintLayout clDescription;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final TextView tvTextDescription;

  @NonNull
  public final View widgetSizeMDescriptionSeparation8dp;

  private WidgetSizeMDescriptionBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clDescription, @NonNull ImageView ivStatus, @NonNull TextView tvTextDescription, @NonNull View widgetSizeMDescriptionSeparation8dp) {
    this.rootView = rootView;
    this.clDescription = clDescription;
    this.ivStatus = ivStatus;
    this.tvTextDescription = tvTextDescription;
    this.widgetSizeMDescriptionSeparation8dp = widgetSizeMDescriptionSeparation8dp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetSizeMDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetSizeMDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the layout's own root is returned, then attaches by hand when asked;
    // a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_size_m_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetSizeMDescriptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This field is the root itself, cast directly rather than searched for; a root of another
      // type throws ClassCastException before any child lookup.
      ConstraintLayout clDescription = (ConstraintLayout) rootView;

      id = R.id.iv_status;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.tv_text_description;
      TextView tvTextDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvTextDescription == null) {
        break missingId;
      }

      // The spacer is typed as a plain View, so any view type with this id is accepted.
      id = R.id.widget_size_m_description_separation8dp;
      View widgetSizeMDescriptionSeparation8dp = ViewBindings.findChildViewById(rootView, id);
      if (widgetSizeMDescriptionSeparation8dp == null) {
        break missingId;
      }

      return new WidgetSizeMDescriptionBinding((ConstraintLayout) rootView, clDescription, ivStatus, tvTextDescription, widgetSizeMDescriptionSeparation8dp);
    }
    // id still holds the lookup that failed, so the message names that child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
