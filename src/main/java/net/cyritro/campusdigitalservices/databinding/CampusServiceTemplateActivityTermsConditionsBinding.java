/*
 * Holds typed references to the views of the campus_service_template_activity_terms_conditions
 * layout, so callers reach them as fields instead of repeating findViewById. Both inflate
 * overloads build the view tree and pass its root to bind. bind is the single place where the
 * thirteen child views are looked up, null-checked and handed to the private constructor. Callers
 * that already have an inflated tree can call bind directly. The object keeps no state beyond
 * these final references, and construction either succeeds with every view present or fails with a
 * NullPointerException naming the first missing id.
 */
package net.cyritro.campusdigitalservices.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyritro.campusdigitaluiresources.view.cdstickybutton.CampusDigitalStickButton;

import net.cyritro.campusdigitalservices.R;
import net.cyritro.campusdigitalservices.presentation.custom.TermsConditionsCheckBoxList;

public final class CampusServiceTemplateActivityTermsConditionsBinding implements ViewBinding {
  /**
   * The root is not looked up by id; it is the very view bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btClose;

  @NonNull
  public final TextView campusServiceTermsConditionCheckBoxContainerTv;

  @NonNull
  public final CheckBox campusServiceTermsConditionCheckBoxSelectAll;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout contentConstraintLayout;

  @NonNull
  public final CampusDigitalStickButton termisConditionButtonAcept;

  @NonNull
  public final TextView termsConditionTextHeader;

  @NonNull
  public final TextView termsConditionTitleFooter;

  @NonNull
  public final TextView termsConditionTitleHeader;

  /**
   * The lookup result is assigned to this project-specific type. A view of another class under
   * termsConditionsCheckBoxList would therefore throw ClassCastException inside bind rather than
   * being stored here.
   */
  @NonNull
  public final TermsConditionsCheckBoxList termsConditionsCheckBoxList;

  @NonNull
  public final LinearLayout termsConditionsCheckBoxListAllCheckBoxContainer;

  @NonNull
  public final TextView termsConditionsTextFooter;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument. The
   * constructor itself only stores the references and checks nothing.
   */
  private CampusServiceTemplateActivityTermsConditionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btClose, @NonNull TextView campusServiceTermsConditionCheckBoxContainerTv,
      @NonNull CheckBox campusServiceTermsConditionCheckBoxSelectAll,
      @NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout contentConstraintLayout,
      @NonNull CampusDigitalStickButton termisConditionButtonAcept,
      @NonNull TextView termsConditionTextHeader, @NonNull TextView termsConditionTitleFooter,
      @NonNull TextView termsConditionTitleHeader,
      @NonNull TermsConditionsCheckBoxList termsConditionsCheckBoxList,
      @NonNull LinearLayout termsConditionsCheckBoxListAllCheckBoxContainer,
      @NonNull TextView termsConditionsTextFooter, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btClose = btClose;
    this.campusServiceTermsConditionCheckBoxContainerTv = campusServiceTermsConditionCheckBoxContainerTv;
    this.campusServiceTermsConditionCheckBoxSelectAll = campusServiceTermsConditionCheckBoxSelectAll;
    this.constraintLayout = constraintLayout;
    this.contentConstraintLayout = contentConstraintLayout;
    this.termisConditionButtonAcept = termisConditionButtonAcept;
    this.termsConditionTextHeader = termsConditionTextHeader;
    this.termsConditionTitleFooter = termsConditionTitleFooter;
    this.termsConditionTitleHeader = termsConditionTitleHeader;
    this.termsConditionsCheckBoxList = termsConditionsCheckBoxList;
    this.termsConditionsCheckBoxListAllCheckBoxContainer = termsConditionsCheckBoxListAllCheckBoxContainer;
    this.termsConditionsTextFooter = termsConditionsTextFooter;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the same ConstraintLayout passed to bind, narrowed from ViewBinding's View return type
   * so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params derived from a parent and stays detached until
   * the caller adds it somewhere.
   */
  @NonNull
  public static CampusServiceTemplateActivityTermsConditionsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CampusServiceTemplateActivityTermsConditionsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can turn the root's layout_
    // attributes into params suited to that parent, while attaching is left to the step below.
    // With a null parent those attributes are not applied.
    View root = inflater.inflate(R.layout.campus_service_template_activity_terms_conditions, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is then called on
    // it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so if a view is missing, the exception is thrown after root
    // has already been added to parent.
    return bind(root);
  }

  /**
   * Searches the tree below rootView for each required id in a fixed order and builds the binding
   * only when all thirteen are found. rootView must be a ConstraintLayout because it is cast to
   * one at the end. Each found view must also match its declared type, because findChildViewById's
   * generic result is assigned to a typed local.
   */
  @NonNull
  public static CampusServiceTemplateActivityTermsConditionsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is overwritten before each lookup, so after a break it still holds the id that failed.
      // If both bt_close and tv_title were absent, bt_close would be reported, since it is checked
      // first.
      id = R.id.bt_close;
      ImageView btClose = ViewBindings.findChildViewById(rootView, id);
      if (btClose == null) {
        break missingId;
      }

      id = R.id.campus_service_terms_condition_check_box_container_tv;
      TextView campusServiceTermsConditionCheckBoxContainerTv = ViewBindings.findChildViewById(rootView, id);
      if (campusServiceTermsConditionCheckBoxContainerTv == null) {
        break missingId;
      }

      id = R.id.campus_service_terms_condition_check_box_select_all;
      CheckBox campusServiceTermsConditionCheckBoxSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (campusServiceTermsConditionCheckBoxSelectAll == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.content_constraintLayout;
      ConstraintLayout contentConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentConstraintLayout == null) {
        break missingId;
      }

      id = R.id.termisCondition_button_acept;
      CampusDigitalStickButton termisConditionButtonAcept = ViewBindings.findChildViewById(rootView, id);
      if (termisConditionButtonAcept == null) {
        break missingId;
      }

      id = R.id.termsCondition_text_header;
      TextView termsConditionTextHeader = ViewBindings.findChildViewById(rootView, id);
      if (termsConditionTextHeader == null) {
        break missingId;
      }

      id = R.id.termsCondition_title_Footer;
      TextView termsConditionTitleFooter = ViewBindings.findChildViewById(rootView, id);
      if (termsConditionTitleFooter == null) {
        break missingId;
      }

      id = R.id.termsCondition_title_header;
      TextView termsConditionTitleHeader = ViewBindings.findChildViewById(rootView, id);
      if (termsConditionTitleHeader == null) {
        break missingId;
      }

      id = R.id.termsConditionsCheckBoxList;
      TermsConditionsCheckBoxList termsConditionsCheckBoxList = ViewBindings.findChildViewById(rootView, id);
      if (termsConditionsCheckBoxList == null) {
        break missingId;
      }

      id = R.id.termsConditionsCheckBoxList_all_check_box_container;
      LinearLayout termsConditionsCheckBoxListAllCheckBoxContainer = ViewBindings.findChildViewById(rootView, id);
      if (termsConditionsCheckBoxListAllCheckBoxContainer == null) {
        break missingId;
      }

      id = R.id.termsConditions_text_footer;
      TextView termsConditionsTextFooter = ViewBindings.findChildViewById(rootView, id);
      if (termsConditionsTextFooter == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null.
      return new CampusServiceTemplateActivityTermsConditionsBinding((ConstraintLayout) rootView,
          btClose, campusServiceTermsConditionCheckBoxContainerTv,
          campusServiceTermsConditionCheckBoxSelectAll, constraintLayout, contentConstraintLayout,
          termisConditionButtonAcept, termsConditionTextHeader, termsConditionTitleFooter,
          termsConditionTitleHeader, termsConditionsCheckBoxList,
          termsConditionsCheckBoxListAllCheckBoxContainer, termsConditionsTextFooter, tvTitle);
    }
    // Turns the numeric id back into its full resource name, of the form package:id/entry, so the
    // message identifies the view; a missing bt_close gives a message ending in ":id/bt_close".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
