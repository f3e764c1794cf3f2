/*
 * Gives typed access to the views of a screen rooted in a ConstraintLayout: an edit button, a
 * header, a progress bar, a scroll view, a terms-and-conditions checkbox list and a text view. The
 * inflate overloads build the tree from the layout resource and pass its root to bind. bind looks
 * up the six children by id in a fixed order and throws on the first missing one; only when all
 * six are found does it reach the constructor. Every field is final, so a binding keeps pointing
 * at the views of the one tree it was built from.
 */
package net.cyritro.campusdigitalservices.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyritro.campusdigitaluiresources.view.cdbutton.CampusDigitalButton;
import com.cyritro.campusdigitaluiresources.view.cdheader.CampusDigitalHeader;

import net.cyritro.campusdigitalservices.R;
import net.cyritro.campusdigitalservices.presentation.custom.TermsConditionsCheckBoxList;

/**
 * A view binding class containing references to known views in the
 * {@code campus_service_template_manage_communications_fragment.xml} file. This class also contains static methods
 * to create new instances or bind views directly.
 */
public final class CampusServiceTemplateManageCommunicationsFragmentBinding implements ViewBinding {
  /**
   * Not looked up by id: bind casts the view it was given, and getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CampusDigitalButton manageCommunicationBtEdit;

  @NonNull
  public final CampusDigitalHeader manageCommunicationHeader;

  @NonNull
  public final ProgressBar manageCommunicationProgressBar;

  @NonNull
  public final ScrollView manageCommunicationScrollView;

  /**
   * Typed as the app's own TermsConditionsCheckBoxList, so the view at this id must be of that
   * class, or the typed assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final TermsConditionsCheckBoxList manageCommunicationTermsConditionsCheckBoxList;

  @NonNull
  public final TextView manageCommunicationTv;

  /**
   * Reached only from bind, after all six lookups have returned non-null views.
   */
  private CampusServiceTemplateManageCommunicationsFragmentBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull CampusDigitalButton manageCommunicationBtEdit,
      @NonNull CampusDigitalHeader manageCommunicationHeader,
      @NonNull ProgressBar manageCommunicationProgressBar,
      @NonNull ScrollView manageCommunicationScrollView,
      @NonNull TermsConditionsCheckBoxList manageCommunicationTermsConditionsCheckBoxList,
      @NonNull TextView manageCommunicationTv) {
    this.rootView = rootView;
    this.manageCommunicationBtEdit = manageCommunicationBtEdit;
    this.manageCommunicationHeader = manageCommunicationHeader;
    this.manageCommunicationProgressBar = manageCommunicationProgressBar;
    this.manageCommunicationScrollView = manageCommunicationScrollView;
    this.manageCommunicationTermsConditionsCheckBoxList = manageCommunicationTermsConditionsCheckBoxList;
    this.manageCommunicationTv = manageCommunicationTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attachment, which leaves the root without
   * container layout params.
   */
  @NonNull
  public static CampusServiceTemplateManageCommunicationsFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CampusServiceTemplateManageCommunicationsFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below keeps inflate's return value as the layout's
    // own root rather than the parent. If attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.campus_service_template_manage_communications_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a ConstraintLayout root containing all six ids; otherwise the lookups throw or the
   * final cast fails.
   */
  @NonNull
  public static CampusServiceTemplateManageCommunicationsFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: a null lookup breaks out to the throw, and id then still names the view that
    // was missing.
    missingId: {
      id = R.id.manage_communication_bt_edit;
      CampusDigitalButton manageCommunicationBtEdit = ViewBindings.findChildViewById(rootView, id);
      if (manageCommunicationBtEdit == null) {
        break missingId;
      }

      id = R.id.manage_communication_header;
      CampusDigitalHeader manageCommunicationHeader = ViewBindings.findChildViewById(rootView, id);
      if (manageCommunicationHeader == null) {
        break missingId;
      }

      // Ids are checked in this order, so when several are missing the error names only the first,
      // e.g. manage_communication_progressBar rather than the scroll view checked after it.
      id = R.id.manage_communication_progressBar;
      ProgressBar manageCommunicationProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (manageCommunicationProgressBar == null) {
        break missingId;
      }

      id = R.id.manage_communication_scroll_view;
      ScrollView manageCommunicationScrollView = ViewBindings.findChildViewById(rootView, id);
      if (manageCommunicationScrollView == null) {
        break missingId;
      }

      id = R.id.manage_communication_termsConditionsCheckBoxList;
      TermsConditionsCheckBoxList manageCommunicationTermsConditionsCheckBoxList = ViewBindings.findChildViewById(rootView, id);
      if (manageCommunicationTermsConditionsCheckBoxList == null) {
        break missingId;
      }

      id = R.id.manage_communication_tv;
      TextView manageCommunicationTv = ViewBindings.findChildViewById(rootView, id);
      if (manageCommunicationTv == null) {
        break missingId;
      }

      return new CampusServiceTemplateManageCommunicationsFragmentBinding((ConstraintLayout) rootView, manageCommunicationBtEdit, manageCommunicationHeader, manageCommunicationProgressBar, manageCommunicationScrollView, manageCommunicationTermsConditionsCheckBoxList, manageCommunicationTv);
    }
    // getResourceName turns the numeric id into its readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
