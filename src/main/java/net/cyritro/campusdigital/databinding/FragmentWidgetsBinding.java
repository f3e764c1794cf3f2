/*
 * Binds the fragment_widgets layout to its root ConstraintLayout and a single WidgetRecyclerView
 * inside it. The inflate overloads inflate the layout and pass it to bind. bind requires the
 * recycler view and throws naming its ID when it is absent. Unlike most of the other bindings,
 * this one has no extra field that aliases the root.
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
import net.cyritro.campusdigital.view.customview.widgets.WidgetRecyclerView;

public final class FragmentWidgetsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only child this binding exposes, found by ID within the root.
   */
  @NonNull
  public final WidgetRecyclerView fragmentWidgetsRecyclerView;

  private FragmentWidgetsBinding(@NonNull ConstraintLayout rootView,
      @NonNull WidgetRecyclerView fragmentWidgetsRecyclerView) {
    this.rootView = rootView;
    this.fragmentWidgetsRecyclerView = fragmentWidgetsRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWidgetsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWidgetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; addView below does when asked. With attachToParent
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_widgets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWidgetsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The single required lookup, so a break always means this recycler view is missing.
      id = R.id.fragment_widgets_recyclerView;
      WidgetRecyclerView fragmentWidgetsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentWidgetsRecyclerView == null) {
        break missingId;
      }

      // The root is cast only here. A root that is not a ConstraintLayout throws
      // ClassCastException after the lookup succeeds.
      return new FragmentWidgetsBinding((ConstraintLayout) rootView, fragmentWidgetsRecyclerView);
    }
    // Resolves the missing ID to a resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
