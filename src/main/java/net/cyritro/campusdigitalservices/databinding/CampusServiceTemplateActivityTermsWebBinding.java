/*
 * Binds the campus_service_template_activity_terms_web layout, exposing its header and its WebView
 * as typed fields under a ConstraintLayout root. Either inflate overload builds the tree and hands
 * the root to bind. bind finds both views below the root or throws a NullPointerException naming
 * the first id it cannot find.
 */
package net.cyritro.campusdigitalservices.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyritro.campusdigitaluiresources.view.cdheader.CampusDigitalHeader;

import net.cyritro.campusdigitalservices.R;

public final class CampusServiceTemplateActivityTermsWebBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CampusDigitalHeader templateTermsWebHeader;

  @NonNull
  public final WebView webViewPolicies;

  private CampusServiceTemplateActivityTermsWebBinding(@NonNull ConstraintLayout rootView,
      @NonNull CampusDigitalHeader templateTermsWebHeader, @NonNull WebView webViewPolicies) {
    this.rootView = rootView;
    this.templateTermsWebHeader = templateTermsWebHeader;
    this.webViewPolicies = webViewPolicies;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CampusServiceTemplateActivityTermsWebBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CampusServiceTemplateActivityTermsWebBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive layout params from it while
    // attaching stays optional. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.campus_service_template_activity_terms_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CampusServiceTemplateActivityTermsWebBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checked first, so if both views are missing, the header's id is the one reported.
      id = R.id.template_terms_web_header;
      CampusDigitalHeader templateTermsWebHeader = ViewBindings.findChildViewById(rootView, id);
      if (templateTermsWebHeader == null) {
        break missingId;
      }

      id = R.id.webViewPolicies;
      WebView webViewPolicies = ViewBindings.findChildViewById(rootView, id);
      if (webViewPolicies == null) {
        break missingId;
      }

      // This cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new CampusServiceTemplateActivityTermsWebBinding((ConstraintLayout) rootView,
          templateTermsWebHeader, webViewPolicies);
    }
    // The message is "Missing required view with ID: " followed by the full package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
