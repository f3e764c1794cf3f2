/*
 * Binds the success panel: a ConstraintLayout root with one button and one text view. bind looks
 * up the button and then the text, and either wraps both with the root or throws
 * NullPointerException naming the first ID missing. LayoutHidResultBinding calls this bind on the
 * child it found under layoutSuccess, in addition to the standalone inflate paths.
 */
package net.cyritro.campusdigital.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyritro.campusdigitaluiresources.view.cdbutton.CampusDigitalButton;
import net.cyritro.campusdigital.R;

/**
 * Holds typed references to the views of layout_hid_result_success; every field is non-null once bind returns.
 */
public final class LayoutHidResultSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The root itself, reached by a cast in bind.
   */
  @NonNull
  public final ConstraintLayout clReaderSuccess;

  /**
   * Assigned from a generic lookup, so a view with this ID that is not a CampusDigitalButton
   * throws ClassCastException.
   */
  @NonNull
  public final CampusDigitalButton btSuccess;

  @NonNull
  public final TextView tvDetailSuccess;

  private LayoutHidResultSuccessBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clReaderSuccess, @NonNull CampusDigitalButton btSuccess, @NonNull TextView tvDetailSuccess) {
    this.rootView = rootView;
    this.clReaderSuccess = clReaderSuccess;
    this.btSuccess = btSuccess;
    this.tvDetailSuccess = tvDetailSuccess;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHidResultSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates a detached tree with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHidResultSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater; addView below attaches on request, so parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.layout_hid_result_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHidResultSuccessBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Casting first means a root of the wrong type fails with ClassCastException before any ID
      // is checked.
      ConstraintLayout clReaderSuccess = (ConstraintLayout) rootView;
      // Checked before the text view; if both are absent, only btSuccess is named.
      id = R.id.btSuccess;
      CampusDigitalButton btSuccess = ViewBindings.findChildViewById(rootView, id);
      if (btSuccess == null) {
        break missingId;
      }
      id = R.id.tvDetailSuccess;
      TextView tvDetailSuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailSuccess == null) {
        break missingId;
      }
      // Reached only when both lookups returned non-null.
      return new LayoutHidResultSuccessBinding((ConstraintLayout) rootView, clReaderSuccess, btSuccess, tvDetailSuccess);
    }
    // id holds whichever of the two IDs failed, and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
