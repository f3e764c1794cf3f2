/*
 * Binds a layout rooted in a ConstraintLayout that holds a CampusDigitalHeader and a WebView,
 * giving non-null typed access to both. Both inflate overloads inflate the same layout resource
 * and pass the result to bind, which either builds the instance or throws with the name of the
 * first missing id.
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

public final class CampusServiceTemplateThankyouWebBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CampusDigitalHeader templateThankyouWebHeader;

  @NonNull
  public final WebView webViewThankyou;

  private CampusServiceTemplateThankyouWebBinding(@NonNull ConstraintLayout rootView,
      @NonNull CampusDigitalHeader templateThankyouWebHeader, @NonNull WebView webViewThankyou) {
    this.rootView = rootView;
    this.templateThankyouWebHeader = templateThankyouWebHeader;
    this.webViewThankyou = webViewThankyou;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CampusServiceTemplateThankyouWebBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CampusServiceTemplateThankyouWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; the next branch adds it, and that branch needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.campus_service_template_thankyou_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CampusServiceTemplateThankyouWebBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The header is checked before the WebView, so when both are absent the message names the
      // header id.
      id = R.id.template_thankyou_web_header;
      CampusDigitalHeader templateThankyouWebHeader = ViewBindings.findChildViewById(rootView, id);
      if (templateThankyouWebHeader == null) {
        break missingId;
      }

      id = R.id.webViewThankyou;
      WebView webViewThankyou = ViewBindings.findChildViewById(rootView, id);
      if (webViewThankyou == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, or it throws ClassCastException.
      return new CampusServiceTemplateThankyouWebBinding((ConstraintLayout) rootView,
          templateThankyouWebHeader, webViewThankyou);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
