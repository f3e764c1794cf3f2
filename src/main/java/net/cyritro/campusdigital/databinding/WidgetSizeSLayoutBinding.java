/*
 * Binds the layout that wraps a single WidgetSizeSCardView, giving typed access to that one child
 * and to the ConstraintLayout root. inflate builds the tree from the layout resource and hands its
 * root to bind, which either returns the binding or throws a NullPointerException naming the
 * missing id.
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
import net.cyritro.campusdigital.view.customview.widgets.sizeS.WidgetSizeSCardView;

public final class WidgetSizeSLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WidgetSizeSCardView widgetSizeSCardView;

  private WidgetSizeSLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull WidgetSizeSCardView widgetSizeSCardView) {
    this.rootView = rootView;
    this.widgetSizeSCardView = widgetSizeSCardView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetSizeSLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetSizeSLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout's root, which bind expects; if
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.widget_size_s_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetSizeSLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported.
    int id;
    missingId: {
      id = R.id.widget_size_s_card_View;
      // The found view must be a WidgetSizeSCardView; a plain view with this id would fail the
      // cast inside findChildViewById's generic return.
      WidgetSizeSCardView widgetSizeSCardView = ViewBindings.findChildViewById(rootView, id);
      if (widgetSizeSCardView == null) {
        break missingId;
      }

      return new WidgetSizeSLayoutBinding((ConstraintLayout) rootView, widgetSizeSCardView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
