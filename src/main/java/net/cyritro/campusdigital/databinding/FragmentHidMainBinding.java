/*
 * Gives a fragment typed access to the HID status card's containers, images and text views. Either
 * inflate overload builds the tree from fragment_hid_main and then hands it to bind. bind can also
 * be called alone on a tree that was inflated elsewhere. It resolves six children by ID and wraps
 * them together with the root. Every field is final and set once, so an instance holds nothing but
 * these references.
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

import net.cyritro.campusdigital.R;

/**
 * Holds typed references to the views of fragment_hid_main (the HID status card); every field is non-null once bind returns.
 */
public final class FragmentHidMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as the root view; bind obtains it by a cast rather than by a lookup.
   */
  @NonNull
  public final ConstraintLayout clHidMain;

  @NonNull
  public final ConstraintLayout clInformation;

  @NonNull
  public final ImageView ivHIDPhone;

  @NonNull
  public final ImageView ivHidStatus;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvDetailState;

  @NonNull
  public final TextView tvHidStatus;

  private FragmentHidMainBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clHidMain, @NonNull ConstraintLayout clInformation, @NonNull ImageView ivHIDPhone, @NonNull ImageView ivHidStatus, @NonNull TextView tvDetail, @NonNull TextView tvDetailState, @NonNull TextView tvHidStatus) {
    this.rootView = rootView;
    this.clHidMain = clHidMain;
    this.clInformation = clInformation;
    this.ivHIDPhone = ivHIDPhone;
    this.ivHidStatus = ivHidStatus;
    this.tvDetail = tvDetail;
    this.tvDetailState = tvDetailState;
    this.tvHidStatus = tvHidStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHidMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHidMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when the caller wants attaching, so the parent's
    // layout parameters still apply while addView below does the attaching. A caller passing true
    // must therefore supply a parent.
    View root = inflater.inflate(R.layout.fragment_hid_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHidMainBinding bind(@NonNull View rootView) {
    // Holds the ID most recently looked up, so when control breaks out of the labeled block it
    // still identifies the view that was absent.
    int id;
    missingId: {
      ConstraintLayout clHidMain = (ConstraintLayout) rootView;
      id = R.id.clInformation;
      // Lookups run in a fixed order and stop at the first absence. For example, if clInformation
      // is found but ivHIDPhone is not, id still equals R.id.ivHIDPhone and that name goes into
      // the message.
      ConstraintLayout clInformation = ViewBindings.findChildViewById(rootView, id);
      if (clInformation == null) {
        break missingId;
      }
      id = R.id.ivHIDPhone;
      ImageView ivHIDPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivHIDPhone == null) {
        break missingId;
      }
      id = R.id.ivHidStatus;
      ImageView ivHidStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivHidStatus == null) {
        break missingId;
      }
      id = R.id.tvDetail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }
      id = R.id.tvDetailState;
      TextView tvDetailState = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailState == null) {
        break missingId;
      }
      id = R.id.tvHidStatus;
      TextView tvHidStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvHidStatus == null) {
        break missingId;
      }
      // Reached only when all six lookups returned non-null, which is what makes the @NonNull
      // fields hold.
      return new FragmentHidMainBinding((ConstraintLayout) rootView, clHidMain, clInformation, ivHIDPhone, ivHidStatus, tvDetail, tvDetailState, tvHidStatus);
    }
    // getResourceName returns the full package:type/entry form, so the message names the missing
    // view rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
