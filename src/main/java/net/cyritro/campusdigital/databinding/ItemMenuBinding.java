/*
 * Binds the item_menu layout to its root ConstraintLayout, a nested ConstraintLayout and a text
 * view. The inflate overloads inflate the layout and then pass it to bind. bind requires both
 * children and throws naming the first one missing, checking ly_item before txtCauses.
 */
package net.cyritro.campusdigital.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.cyritro.campusdigital.R;

public final class ItemMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A child ConstraintLayout found by ID, distinct from the root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout lyItem;

  @NonNull
  public final TextView txtCauses;

  private ItemMenuBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout lyItem,
      @NonNull TextView txtCauses) {
    this.rootView = rootView;
    this.lyItem = lyItem;
    this.txtCauses = txtCauses;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; addView below does on request. attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so if both children are missing the exception names ly_item.
      id = R.id.ly_item;
      ConstraintLayout lyItem = ViewBindings.findChildViewById(rootView, id);
      if (lyItem == null) {
        break missingId;
      }

      id = R.id.txtCauses;
      TextView txtCauses = ViewBindings.findChildViewById(rootView, id);
      if (txtCauses == null) {
        break missingId;
      }

      // The root is cast only here. A root that is not a ConstraintLayout throws
      // ClassCastException after both lookups succeed.
      return new ItemMenuBinding((ConstraintLayout) rootView, lyItem, txtCauses);
    }
    // Resolves the missing ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
