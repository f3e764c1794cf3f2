/*
 * View binding for fragment_web_view. bind looks up the header and the payment web container under
 * the LinearLayout root, and inflate reaches the same check through bind. A layout lacking either
 * view therefore fails at inflation rather than later.
 */
package net.cyritro.payments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cyritro.campusdigitaluiresources.view.cdheader.CampusDigitalHeader;

import net.cyritro.payments.R;

public final class FragmentWebViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CampusDigitalHeader fragmentWebViewHeader;

  @NonNull
  public final FrameLayout paymentWebContainer;

  private FragmentWebViewBinding(@NonNull LinearLayout rootView, @NonNull CampusDigitalHeader fragmentWebViewHeader, @NonNull FrameLayout paymentWebContainer) {
    this.rootView = rootView;
    this.fragmentWebViewHeader = fragmentWebViewHeader;
    this.paymentWebContainer = paymentWebContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with the parent for layout params but not attached. The attach happens below only
    // when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebViewBinding bind(@NonNull View rootView) {
    int id;
    // The header is sought first, so when both views are missing the message names
    // fragmentWebViewHeader.
    missingId: {
      id = R.id.fragmentWebViewHeader;
      CampusDigitalHeader fragmentWebViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (fragmentWebViewHeader == null) {
        break missingId;
      }

      id = R.id.paymentWebContainer;
      FrameLayout paymentWebContainer = ViewBindings.findChildViewById(rootView, id);
      if (paymentWebContainer == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root, as the rootView field type needs.
      return new FragmentWebViewBinding((LinearLayout) rootView, fragmentWebViewHeader, paymentWebContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the missing view's full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
