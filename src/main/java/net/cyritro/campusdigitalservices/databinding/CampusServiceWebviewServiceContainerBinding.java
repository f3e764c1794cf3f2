/*
 * Binds a layout whose ConstraintLayout root holds a FragmentContainerView, giving a typed,
 * non-null reference to it. Both inflate overloads inflate the layout and pass the root to bind,
 * which performs a single id lookup and either builds the instance or throws with that id's
 * resource name.
 */
package net.cyritro.campusdigitalservices.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.cyritro.campusdigitalservices.R;

public final class CampusServiceWebviewServiceContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set once by the constructor from the view bind found, so it is never null on a built instance.
   */
  @NonNull
  public final FragmentContainerView webViewContentFragment;

  private CampusServiceWebviewServiceContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView webViewContentFragment) {
    this.rootView = rootView;
    this.webViewContentFragment = webViewContentFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CampusServiceWebviewServiceContainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Leaves the root detached, without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CampusServiceWebviewServiceContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses the parent only for layout params; the branch below does any attaching.
    View root = inflater.inflate(R.layout.campus_service_webview_service_container, parent, false);
    // With attachToParent true the parent must be non-null, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CampusServiceWebviewServiceContainerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The only lookup in bind, so any failure message names this id.
      id = R.id.web_view_content_fragment;
      FragmentContainerView webViewContentFragment = ViewBindings.findChildViewById(rootView, id);
      if (webViewContentFragment == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, or it throws ClassCastException.
      return new CampusServiceWebviewServiceContainerBinding((ConstraintLayout) rootView,
          webViewContentFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
