/*
 * Binds the layout that holds a single WidgetSizeMCardView inside a ConstraintLayout root. inflate
 * builds the tree and bind finds the card by id, so callers reach the custom card view through the
 * widgetSizeMCardView field.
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
import net.cyritro.campusdigital.view.customview.widgets.sizeM.WidgetSizeMCardView;

/**
 * Binding for R.layout.widget_size_m_layout: a row holding one size-M widget card.
 */
public final class WidgetSizeMLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WidgetSizeMCardView widgetSizeMCardView;

  private WidgetSizeMLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull WidgetSizeMCardView widgetSizeMCardView) {
    this.rootView = rootView;
    this.widgetSizeMCardView = widgetSizeMCardView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetSizeMLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetSizeMLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root is returned; a true flag then adds it to
    // parent, which must not be null.
    View root = inflater.inflate(R.layout.widget_size_m_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetSizeMLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.widget_size_m_card_view;
      // The generic lookup is cast to WidgetSizeMCardView on assignment, so a view of another type
      // under this id fails with ClassCastException rather than giving null.
      WidgetSizeMCardView widgetSizeMCardView = ViewBindings.findChildViewById(rootView, id);
      if (widgetSizeMCardView == null) {
        break missingId;
      }

      return new WidgetSizeMLayoutBinding((ConstraintLayout) rootView, widgetSizeMCardView);
    }
    // Reached only when the card is missing; the id is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
