/*
 * Wraps the empty card layout, whose binding exposes only its root FrameLayout; inflate creates
 * the view tree and bind wraps it.
 */
package net.cyritro.campusdigital.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import net.cyritro.campusdigital.R;

/**
 * Binding for R.layout.widget_empty_cardview: an empty card.
 */
public final class WidgetEmptyCardviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private WidgetEmptyCardviewBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetEmptyCardviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetEmptyCardviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root, not the parent, is returned; attaching, if
    // asked, is done by hand.
    View root = inflater.inflate(R.layout.widget_empty_cardview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetEmptyCardviewBinding bind(@NonNull View rootView) {
    // With no child views to look up, the only check is the cast, which throws ClassCastException
    // if the view is not a FrameLayout.
    return new WidgetEmptyCardviewBinding((FrameLayout) rootView);
  }
}
