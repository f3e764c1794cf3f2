/*
 * Binds the error panel: a ConstraintLayout root with a button, a close image and three text
 * views. bind checks these five children in a fixed order. It either returns a binding that holds
 * all of them with the root, or throws for the first one that is absent. LayoutHidResultBinding
 * also calls this bind on the child it found under layoutError, so bind must work on a root that
 * sits inside a larger tree.
 */
package net.cyritro.campusdigital.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyritro.campusdigitaluiresources.view.cdbutton.CampusDigitalButton;
import net.cyritro.campusdigital.R;

/**
 * Holds typed references to the views of layout_hid_result_error; every field is non-null once bind returns.
 */
public final class LayoutHidResultErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The root under another name; it is obtained by a cast, not by a lookup.
   */
  @NonNull
  public final ConstraintLayout clReaderError;

  /**
   * A CampusDigitalButton from the UI resources library; a view with this ID of any other class
   * fails the assignment with ClassCastException.
   */
  @NonNull
  public final CampusDigitalButton btError;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvDetailError;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvInformation;

  private LayoutHidResultErrorBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clReaderError, @NonNull CampusDigitalButton btError, @NonNull ImageView ivClose, @NonNull TextView tvDetailError, @NonNull TextView tvError, @NonNull TextView tvInformation) {
    this.rootView = rootView;
    this.clReaderError = clReaderError;
    this.btError = btError;
    this.ivClose = ivClose;
    this.tvDetailError = tvDetailError;
    this.tvError = tvError;
    this.tvInformation = tvInformation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHidResultErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHidResultErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the parent's layout parameters apply while attaching stays
    // with addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_hid_result_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHidResultErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ConstraintLayout clReaderError = (ConstraintLayout) rootView;
      // The lookup order btError, ivClose, tvDetailError, tvError, tvInformation decides which ID
      // is named when several are missing. For example, with ivClose and tvError both absent,
      // ivClose is the one reported.
      id = R.id.btError;
      CampusDigitalButton btError = ViewBindings.findChildViewById(rootView, id);
      if (btError == null) {
        break missingId;
      }
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }
      id = R.id.tvDetailError;
      TextView tvDetailError = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailError == null) {
        break missingId;
      }
      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }
      id = R.id.tvInformation;
      TextView tvInformation = ViewBindings.findChildViewById(rootView, id);
      if (tvInformation == null) {
        break missingId;
      }
      // Every lookup passed, so all seven constructor arguments are non-null.
      return new LayoutHidResultErrorBinding((ConstraintLayout) rootView, clReaderError, btError, ivClose, tvDetailError, tvError, tvInformation);
    }
    // The message holds the resource name of the first ID not found, taken from id at the moment
    // of the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
