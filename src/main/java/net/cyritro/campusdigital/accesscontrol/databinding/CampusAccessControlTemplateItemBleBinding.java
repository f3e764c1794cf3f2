/*
 * Gives typed access to the views of the BLE template item layout: the root container, a button,
 * two text views, a progress bar and a RippleBackground from an external ripple library. inflate
 * builds the view tree from the layout resource and delegates to bind. bind checks the five
 * children in a fixed order and stops at the first missing one by breaking out of the labeled
 * block, with that child's id still in the local variable. Only a fully resolved set of views
 * reaches the private constructor, so callers can use every public field without null checks.
 */
package net.cyritro.campusdigital.accesscontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skyfishjy.library.RippleBackground;

import net.cyritro.campusdigital.accesscontrol.R;

public final class CampusAccessControlTemplateItemBleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bleTemplateContainer;

  @NonNull
  public final ImageButton btBle;

  @NonNull
  public final TextView cdBleTvInactivePoint;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvMessageBle;

  @NonNull
  public final RippleBackground waving;

  /**
   * Private so that instances come only from bind, which passes only views it actually found.
   */
  private CampusAccessControlTemplateItemBleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bleTemplateContainer, @NonNull ImageButton btBle,
      @NonNull TextView cdBleTvInactivePoint, @NonNull ProgressBar progressBar,
      @NonNull TextView tvMessageBle, @NonNull RippleBackground waving) {
    this.rootView = rootView;
    this.bleTemplateContainer = bleTemplateContainer;
    this.btBle = btBle;
    this.cdBleTvInactivePoint = cdBleTvInactivePoint;
    this.progressBar = progressBar;
    this.tvMessageBle = tvMessageBle;
    this.waving = waving;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CampusAccessControlTemplateItemBleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CampusAccessControlTemplateItemBleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, and the root is attached with addView instead. A null
    // parent with attachToParent true therefore fails with NullPointerException.
    View root = inflater.inflate(R.layout.campus_access_control_template_item_ble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CampusAccessControlTemplateItemBleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The root is reused as bleTemplateContainer. The cast throws ClassCastException when the
      // view is not a ConstraintLayout.
      ConstraintLayout bleTemplateContainer = (ConstraintLayout) rootView;

      // The lookup order decides which id the error names. If both bt_ble and waving were absent,
      // the exception names bt_ble, because the block is left at the first failure.
      id = R.id.bt_ble;
      ImageButton btBle = ViewBindings.findChildViewById(rootView, id);
      if (btBle == null) {
        break missingId;
      }

      id = R.id.cd_ble_tv_inactive_point;
      TextView cdBleTvInactivePoint = ViewBindings.findChildViewById(rootView, id);
      if (cdBleTvInactivePoint == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_message_ble;
      TextView tvMessageBle = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageBle == null) {
        break missingId;
      }

      id = R.id.waving;
      RippleBackground waving = ViewBindings.findChildViewById(rootView, id);
      if (waving == null) {
        break missingId;
      }

      return new CampusAccessControlTemplateItemBleBinding((ConstraintLayout) rootView,
          bleTemplateContainer, btBle, cdBleTvInactivePoint, progressBar, tvMessageBle, waving);
    }
    // id still holds the last id assigned before the break, which is the missing one, since each
    // break follows directly after its assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
