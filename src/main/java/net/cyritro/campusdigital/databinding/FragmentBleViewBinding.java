/*
 * Binds the fragment_ble_view layout, a FrameLayout root containing one CampusDigitalBLE view.
 * inflate builds the tree and passes the root to bind. bind finds that view by id and builds the
 * binding only if it is present, and throws a NullPointerException with the resource name
 * otherwise.
 */
package net.cyritro.campusdigital.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.cyritro.campusdigital.R;
import net.cyritro.campusdigital.accesscontrol.presentation.ble.CampusDigitalBLE;

public final class FragmentBleViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CampusDigitalBLE bluetoothTemplate;

  private FragmentBleViewBinding(@NonNull FrameLayout rootView,
      @NonNull CampusDigitalBLE bluetoothTemplate) {
    this.rootView = rootView;
    this.bluetoothTemplate = bluetoothTemplate;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the FrameLayout root itself. attachToParent true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_ble_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBleViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The lookup searches below the root, so the root itself carrying this id would not satisfy
      // it.
      id = R.id.bluetooth_template;
      CampusDigitalBLE bluetoothTemplate = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothTemplate == null) {
        break missingId;
      }

      // The root cast comes after the lookup. A root that is not a FrameLayout throws
      // ClassCastException only once the BLE view has been found.
      return new FragmentBleViewBinding((FrameLayout) rootView, bluetoothTemplate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
