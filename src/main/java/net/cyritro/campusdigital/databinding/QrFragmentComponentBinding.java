/*
 * Binds qr_fragment_component, which exposes a single CampusDigitalQR child under a root
 * ConstraintLayout. inflate creates the view and bind looks up that one child. If it is absent,
 * bind throws a NullPointerException naming qr_template.
 */
package net.cyritro.campusdigital.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.cyritro.campusdigital.R;
import net.cyritro.campusdigital.accesscontrol.presentation.qr.CampusDigitalQR;

public final class QrFragmentComponentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The element with qr_template must be this view class or a subclass. The generic lookup result
   * is cast on assignment, so a mismatch surfaces as ClassCastException.
   */
  @NonNull
  public final CampusDigitalQR qrTemplate;

  private QrFragmentComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CampusDigitalQR qrTemplate) {
    this.rootView = rootView;
    this.qrTemplate = qrTemplate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QrFragmentComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QrFragmentComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the addView below decides attaching, and that path requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.qr_fragment_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QrFragmentComponentBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, qr_template is the only ID that can reach the throw.
    missingId: {
      id = R.id.qr_template;
      CampusDigitalQR qrTemplate = ViewBindings.findChildViewById(rootView, id);
      if (qrTemplate == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new QrFragmentComponentBinding((ConstraintLayout) rootView, qrTemplate);
    }

    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
