/*
 * Binds the campus_service_template_activity_user_support layout, whose root is a ScrollView, to
 * twelve typed view fields. These are two EditText inputs, a confirm button, a progress bar, a
 * TabLayout and a ViewPager2, a header, a TextView and several layout containers. inflate builds
 * the tree and delegates to bind, which looks up each id below the root in a fixed order. The
 * first id not found stops the search and is named in a NullPointerException. Nothing here
 * connects the TabLayout to the ViewPager2 or fills either one; the binding only holds references
 * for the screen's own code.
 */
package net.cyritro.campusdigitalservices.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.cyritro.campusdigitaluiresources.view.cdbutton.CampusDigitalButton;
import com.cyritro.campusdigitaluiresources.view.cdheader.CampusDigitalHeader;

import net.cyritro.campusdigitalservices.R;

public final class CampusServiceTemplateActivityUserSupportBinding implements ViewBinding {
  /**
   * Typed as ScrollView, unlike the ConstraintLayout roots of the other bindings, so getRoot and
   * the cast in bind both depend on the layout's root really being a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CampusDigitalButton btConfirm;

  @NonNull
  public final EditText etUserRequestText;

  @NonNull
  public final EditText etUserRequestTitle;

  @NonNull
  public final LinearLayout linearLayoutDescription;

  @NonNull
  public final LinearLayout linearLayoutSubject;

  @NonNull
  public final ConstraintLayout mainContent;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TabLayout supportTabLayout;

  @NonNull
  public final ViewPager2 supportViewpagerTabs;

  @NonNull
  public final LinearLayout templateUserSupportContainerView;

  @NonNull
  public final CampusDigitalHeader templateUserSupportHeader;

  @NonNull
  public final TextView userSupportTextView;

  private CampusServiceTemplateActivityUserSupportBinding(@NonNull ScrollView rootView,
      @NonNull CampusDigitalButton btConfirm, @NonNull EditText etUserRequestText,
      @NonNull EditText etUserRequestTitle, @NonNull LinearLayout linearLayoutDescription,
      @NonNull LinearLayout linearLayoutSubject, @NonNull ConstraintLayout mainContent,
      @NonNull ProgressBar progressBar, @NonNull TabLayout supportTabLayout,
      @NonNull ViewPager2 supportViewpagerTabs, @NonNull LinearLayout templateUserSupportContainerView,
      @NonNull CampusDigitalHeader templateUserSupportHeader, @NonNull TextView userSupportTextView) {
    this.rootView = rootView;
    this.btConfirm = btConfirm;
    this.etUserRequestText = etUserRequestText;
    this.etUserRequestTitle = etUserRequestTitle;
    this.linearLayoutDescription = linearLayoutDescription;
    this.linearLayoutSubject = linearLayoutSubject;
    this.mainContent = mainContent;
    this.progressBar = progressBar;
    this.supportTabLayout = supportTabLayout;
    this.supportViewpagerTabs = supportViewpagerTabs;
    this.templateUserSupportContainerView = templateUserSupportContainerView;
    this.templateUserSupportHeader = templateUserSupportHeader;
    this.userSupportTextView = userSupportTextView;
  }

  /**
   * Returns the ScrollView itself, narrowed from ViewBinding's View return type, so scroll methods
   * are available without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CampusServiceTemplateActivityUserSupportBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Produces a detached tree with no parent-derived layout params; the caller decides where to
    // add getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CampusServiceTemplateActivityUserSupportBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build fitting layout params; attaching happens separately below
    // and only on request.
    View root = inflater.inflate(R.layout.campus_service_template_activity_user_support, parent, false);
    // A true flag needs a non-null parent, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a layout missing a required id is already inside parent when
    // the exception is thrown.
    return bind(root);
  }

  /**
   * Every one of the twelve ids must resolve below rootView to a view of the declared class. A
   * wrong class throws ClassCastException at the typed assignment, and an absent id breaks out to
   * the error path.
   */
  @NonNull
  public static CampusServiceTemplateActivityUserSupportBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checked first; because id is reassigned before each lookup, the value left after a break
      // is always that of the failing lookup.
      id = R.id.bt_confirm;
      CampusDigitalButton btConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btConfirm == null) {
        break missingId;
      }

      id = R.id.et_user_request_text;
      EditText etUserRequestText = ViewBindings.findChildViewById(rootView, id);
      if (etUserRequestText == null) {
        break missingId;
      }

      id = R.id.et_user_request_title;
      EditText etUserRequestTitle = ViewBindings.findChildViewById(rootView, id);
      if (etUserRequestTitle == null) {
        break missingId;
      }

      id = R.id.linearLayoutDescription;
      LinearLayout linearLayoutDescription = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutDescription == null) {
        break missingId;
      }

      id = R.id.linearLayoutSubject;
      LinearLayout linearLayoutSubject = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutSubject == null) {
        break missingId;
      }

      id = R.id.main_content;
      ConstraintLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The result is assigned to the material TabLayout type, so a different widget under
      // support_tab_layout fails here with ClassCastException rather than as a missing view.
      id = R.id.support_tab_layout;
      TabLayout supportTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (supportTabLayout == null) {
        break missingId;
      }

      id = R.id.support_viewpager_tabs;
      ViewPager2 supportViewpagerTabs = ViewBindings.findChildViewById(rootView, id);
      if (supportViewpagerTabs == null) {
        break missingId;
      }

      id = R.id.template_user_support_containerView;
      LinearLayout templateUserSupportContainerView = ViewBindings.findChildViewById(rootView, id);
      if (templateUserSupportContainerView == null) {
        break missingId;
      }

      id = R.id.template_user_support_header;
      CampusDigitalHeader templateUserSupportHeader = ViewBindings.findChildViewById(rootView, id);
      if (templateUserSupportHeader == null) {
        break missingId;
      }

      id = R.id.user_support_textView;
      TextView userSupportTextView = ViewBindings.findChildViewById(rootView, id);
      if (userSupportTextView == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the ScrollView cast is the last point
      // where bind can fail.
      return new CampusServiceTemplateActivityUserSupportBinding((ScrollView) rootView, btConfirm,
          etUserRequestText, etUserRequestTitle, linearLayoutDescription, linearLayoutSubject,
          mainContent, progressBar, supportTabLayout, supportViewpagerTabs,
          templateUserSupportContainerView, templateUserSupportHeader, userSupportTextView);
    }
    // A missing main_content, for example, produces "Missing required view with ID: " followed by
    // a name ending in ":id/main_content".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
