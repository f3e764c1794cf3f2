/*
 * Binds a small layout, a ConstraintLayout root holding a CheckBox and a TextView, giving non-null
 * typed references to both. Either inflate overload inflates the layout and passes it to bind.
 * bind checks the CheckBox first, then the TextView, and builds the instance only if both exist;
 * otherwise it throws and names the missing id.
 */
package net.cyritro.campusdigitalservices.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.cyritro.campusdigitalservices.R;

public final class CampusServiceTermsConditionCheckBoxContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set once by the constructor from a view bind has already checked, so it is never null.
   */
  @NonNull
  public final CheckBox campusServiceTermsConditionCheckBoxContainerCheckbox;

  @NonNull
  public final TextView campusServiceTermsConditionCheckBoxContainerTv;

  private CampusServiceTermsConditionCheckBoxContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox campusServiceTermsConditionCheckBoxContainerCheckbox,
      @NonNull TextView campusServiceTermsConditionCheckBoxContainerTv) {
    this.rootView = rootView;
    this.campusServiceTermsConditionCheckBoxContainerCheckbox = campusServiceTermsConditionCheckBoxContainerCheckbox;
    this.campusServiceTermsConditionCheckBoxContainerTv = campusServiceTermsConditionCheckBoxContainerTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CampusServiceTermsConditionCheckBoxContainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the root has no layout params from a parent and the caller
    // must add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CampusServiceTermsConditionCheckBoxContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of the inflater; the parent only supplies layout params here.
    View root = inflater.inflate(R.layout.campus_service_terms_condition_check_box_container, parent, false);
    // A true flag needs a non-null parent, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CampusServiceTermsConditionCheckBoxContainerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checked first, so when the CheckBox and the TextView are both absent the message names the
      // CheckBox id.
      id = R.id.campus_service_terms_condition_check_box_container_checkbox;
      CheckBox campusServiceTermsConditionCheckBoxContainerCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (campusServiceTermsConditionCheckBoxContainerCheckbox == null) {
        break missingId;
      }

      id = R.id.campus_service_terms_condition_check_box_container_tv;
      TextView campusServiceTermsConditionCheckBoxContainerTv = ViewBindings.findChildViewById(rootView, id);
      if (campusServiceTermsConditionCheckBoxContainerTv == null) {
        break missingId;
      }

      // Reached only when both views are found; the cast fails with ClassCastException for a root
      // that is not a ConstraintLayout.
      return new CampusServiceTermsConditionCheckBoxContainerBinding((ConstraintLayout) rootView,
          campusServiceTermsConditionCheckBoxContainerCheckbox,
          campusServiceTermsConditionCheckBoxContainerTv);
    }
    // Builds the message from the resource name of the id stored before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
