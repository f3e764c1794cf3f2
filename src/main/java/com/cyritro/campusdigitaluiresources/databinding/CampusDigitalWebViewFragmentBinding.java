package com.cyritro.campusdigitaluiresources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyritro.campusdigitaluiresources.R;
import com.cyritro.campusdigitaluiresources.view.cdheader.CampusDigitalHeader;

/**
 * References to the views of campus_digital_web_view_fragment: the header and the frame that
 * holds the web view.
 */
public final class CampusDigitalWebViewFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout templateBaseWebView;

  @NonNull
  public final CampusDigitalHeader templateBaseWebViewHeader;

  private CampusDigitalWebViewFragmentBinding(@NonNull ConstraintLayout rootView,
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
  public static CampusDigitalWebViewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CampusDigitalWebViewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.campus_digital_web_view_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CampusDigitalWebViewFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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
      return new CampusDigitalWebViewFragmentBinding((ConstraintLayout) rootView,
          templateBaseWebView, templateBaseWebViewHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
