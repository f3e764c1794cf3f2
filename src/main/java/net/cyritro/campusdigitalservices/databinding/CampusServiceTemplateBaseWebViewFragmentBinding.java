/*
 * Binds the campus_service_template_base_web_view_fragment layout, exposing a FrameLayout named
 * templateBaseWebView and a header under a ConstraintLayout root. The templateBaseWebView field is
 * typed FrameLayout, not WebView, so callers receive a container rather than a web view. inflate
 * builds the tree and hands the root to bind. bind either finds both views or throws a
 * NullPointerException naming the first missing id.
 */
package net.cyritro.campusdigitalservices.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyritro.campusdigitaluiresources.view.cdheader.CampusDigitalHeader;

import net.cyritro.campusdigitalservices.R;

public final class CampusServiceTemplateBaseWebViewFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout templateBaseWebView;

  @NonNull
  public final CampusDigitalHeader templateBaseWebViewHeader;

  private CampusServiceTemplateBaseWebViewFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout templateBaseWebView,
      @NonNull CampusDigitalHeader templateBaseWebViewHeader) {
    this.rootView = rootView;
    this.templateBaseWebView = templateBaseWebView;
    this.templateBaseWebViewHeader = templateBaseWebViewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CampusServiceTemplateBaseWebViewFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CampusServiceTemplateBaseWebViewFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false yields layout params suited to it without attaching.
    // A true attachToParent with a null parent then fails at addView.
    View root = inflater.inflate(R.layout.campus_service_template_base_web_view_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CampusServiceTemplateBaseWebViewFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // This lookup is typed FrameLayout. If the layout placed a WebView under
      // template_base_webView, the assignment would throw ClassCastException, since WebView does
      // not extend FrameLayout.
      id = R.id.template_base_webView;
      FrameLayout templateBaseWebView = ViewBindings.findChildViewById(rootView, id);
      if (templateBaseWebView == null) {
        break missingId;
      }

      id = R.id.template_base_web_view_header;
      CampusDigitalHeader templateBaseWebViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (templateBaseWebViewHeader == null) {
        break missingId;
      }

      // Reached only when both views were found; the root must also be a ConstraintLayout for this
      // cast to succeed.
      return new CampusServiceTemplateBaseWebViewFragmentBinding((ConstraintLayout) rootView,
          templateBaseWebView, templateBaseWebViewHeader);
    }
    // Converts the failing id to its package:id/entry name, so a missing header reports a name
    // ending in ":id/template_base_web_view_header".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
