/*
 * Binds a screen built from two included sub-layouts and wraps each in its own binding, so callers
 * reach their views as layoutError and layoutSuccess fields. bind finds the error container and
 * binds it, then finds the success container and binds it. The finished object holds the root plus
 * those two nested bindings. A failure can come from this class's lookups or from either nested
 * bind, and each raises NullPointerException naming the missing ID.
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

/**
 * Holds typed references to the views of layout_hid_result (the HID result screen: success and error parts).
 */
public final class LayoutHidResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, taken by cast.
   */
  @NonNull
  public final ConstraintLayout activityLayoutHidResultConstraintLayout;

  /**
   * A nested binding built from the child with ID layoutError; its own fields cover the views
   * inside that sub-tree.
   */
  @NonNull
  public final LayoutHidResultErrorBinding layoutError;

  @NonNull
  public final LayoutHidResultSuccessBinding layoutSuccess;

  private LayoutHidResultBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout activityLayoutHidResultConstraintLayout, @NonNull LayoutHidResultErrorBinding layoutError, @NonNull LayoutHidResultSuccessBinding layoutSuccess) {
    this.rootView = rootView;
    this.activityLayoutHidResultConstraintLayout = activityLayoutHidResultConstraintLayout;
    this.layoutError = layoutError;
    this.layoutSuccess = layoutSuccess;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHidResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHidResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; addView below attaches only when asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_hid_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHidResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ConstraintLayout activityLayoutHidResultConstraintLayout = (ConstraintLayout) rootView;
      id = R.id.layoutError;
      // Only the sub-tree's root is found here; its inner views are resolved by the nested bind
      // call that follows.
      View layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }
      // Runs before layoutSuccess is looked up, so a missing view inside the error sub-tree is
      // reported ahead of a missing success container. The nested bind also casts this child to
      // ConstraintLayout, so the included root must be one.
      LayoutHidResultErrorBinding binding_layoutError = LayoutHidResultErrorBinding.bind(layoutError);
      id = R.id.layoutSuccess;
      View layoutSuccess = ViewBindings.findChildViewById(rootView, id);
      if (layoutSuccess == null) {
        break missingId;
      }
      // The nested bind applies the same rules to the success sub-tree: a ConstraintLayout root
      // and all of its required children.
      LayoutHidResultSuccessBinding binding_layoutSuccess = LayoutHidResultSuccessBinding.bind(layoutSuccess);
      // Reached only when both containers were found and both nested binds returned.
      return new LayoutHidResultBinding((ConstraintLayout) rootView, activityLayoutHidResultConstraintLayout, binding_layoutError, binding_layoutSuccess);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
