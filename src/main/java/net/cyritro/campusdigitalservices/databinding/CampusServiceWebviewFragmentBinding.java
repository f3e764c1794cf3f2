/*
 * Binds a layout that holds a WebView and a CampusDigitalHeader under a ConstraintLayout root. The
 * inflate overloads inflate the layout and pass it to bind, which checks the WebView id and then
 * the header id, and returns an instance only when both are present.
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

public final class CampusServiceWebviewFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView webView;

  @NonNull
  public final CampusDigitalHeader webViewFragmentHeader;

  private CampusServiceWebviewFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView webView, @NonNull CampusDigitalHeader webViewFragmentHeader) {
    this.rootView = rootView;
    this.webView = webView;
    this.webViewFragmentHeader = webViewFragmentHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CampusServiceWebviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the caller adds the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CampusServiceWebviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the inflater leaves the root detached.
    View root = inflater.inflate(R.layout.campus_service_webview_fragment, parent, false);
    // attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CampusServiceWebviewFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The WebView is checked before the header, so when both are absent the message names
      // web_view.
      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.webView_fragment_header;
      CampusDigitalHeader webViewFragmentHeader = ViewBindings.findChildViewById(rootView, id);
      if (webViewFragmentHeader == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a ConstraintLayout.
      return new CampusServiceWebviewFragmentBinding((ConstraintLayout) rootView, webView,
          webViewFragmentHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
