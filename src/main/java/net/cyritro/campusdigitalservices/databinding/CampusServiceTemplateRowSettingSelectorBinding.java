/*
 * Binds a single settings-row layout rooted in a ConstraintLayout, exposing its icon, its title
 * and the root itself. The inflate overloads create the tree and pass it to bind. bind requires
 * item_icon and tv_title and throws on the first one missing.
 */
package net.cyritro.campusdigitalservices.databinding;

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

import net.cyritro.campusdigitalservices.R;

/**
 * A view binding class containing references to known views in the
 * {@code campus_service_template_row_setting_selector.xml} file. This class also contains static methods
 * to create new instances or bind views directly.
 */
public final class CampusServiceTemplateRowSettingSelectorBinding implements ViewBinding {
  /**
   * Same object as llSupport, since bind passes the root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemIcon;

  /**
   * Not looked up: it is the root view cast to ConstraintLayout, so it spans the whole row.
   */
  @NonNull
  public final ConstraintLayout llSupport;

  @NonNull
  public final TextView tvTitle;

  private CampusServiceTemplateRowSettingSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemIcon, @NonNull ConstraintLayout llSupport,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.itemIcon = itemIcon;
    this.llSupport = llSupport;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CampusServiceTemplateRowSettingSelectorBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CampusServiceTemplateRowSettingSelectorBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the layout root, not the parent, is returned. If attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.campus_service_template_row_setting_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CampusServiceTemplateRowSettingSelectorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_icon;
      ImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      // The cast sits between the two lookups, so a wrong root type throws ClassCastException only
      // after item_icon has been found.
      ConstraintLayout llSupport = (ConstraintLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new CampusServiceTemplateRowSettingSelectorBinding((ConstraintLayout) rootView,
          itemIcon, llSupport, tvTitle);
    }
    // Reached only through a break. For example, a missing tv_title leaves id at R.id.tv_title,
    // and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
