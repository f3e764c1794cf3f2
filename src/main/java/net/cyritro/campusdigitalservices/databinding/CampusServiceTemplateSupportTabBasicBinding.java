/*
 * Binds a layout rooted in a ConstraintLayout that holds one RecyclerView. inflate creates the
 * tree and passes it to bind, which needs only that one child.
 */
package net.cyritro.campusdigitalservices.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.cyritro.campusdigitalservices.R;

/**
 * A view binding class containing references to known views in the
 * {@code campus_service_template_support_tab_basic.xml} file. This class also contains static methods
 * to create new instances or bind views directly.
 */
public final class CampusServiceTemplateSupportTabBasicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by the id rv_support among the root's descendants; it is the only child this binding
   * requires.
   */
  @NonNull
  public final RecyclerView rvSupport;

  private CampusServiceTemplateSupportTabBasicBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvSupport) {
    this.rootView = rootView;
    this.rvSupport = rvSupport;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CampusServiceTemplateSupportTabBasicBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CampusServiceTemplateSupportTabBasicBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the layout root as the return value. addView then needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.campus_service_template_support_tab_basic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With a single lookup, no labelled block is needed: a missing rv_support throws at once, naming
   * the id through getResourceName.
   */
  @NonNull
  public static CampusServiceTemplateSupportTabBasicBinding bind(@NonNull View rootView) {
    int id = R.id.rv_support;
    RecyclerView rvSupport = ViewBindings.findChildViewById(rootView, id);
    if (rvSupport == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(id)));
    }

    // The cast throws ClassCastException if the view given to bind is not a ConstraintLayout.
    return new CampusServiceTemplateSupportTabBasicBinding((ConstraintLayout) rootView, rvSupport);
  }
}
