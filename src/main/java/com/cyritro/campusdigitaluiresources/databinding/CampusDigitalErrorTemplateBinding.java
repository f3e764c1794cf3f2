/*
 * Gives typed access to the views of the campus_digital_error_template layout in a single bind
 * pass. The pass covers the close control, the two CampusDigitalButton actions, the loading group
 * and progress bar, the scroll view with its inner layout, and the two gradient views. The three
 * included sections are first found as plain views and then handed to their own binding classes'
 * bind methods. As a result, one call returns this binding with the top, middle and below bindings
 * nested inside it. inflate is the usual entry point: it creates the tree and then calls bind.
 */
package com.cyritro.campusdigitaluiresources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyritro.campusdigitaluiresources.R;
import com.cyritro.campusdigitaluiresources.view.cdbutton.CampusDigitalButton;
import com.cyritro.campusdigitaluiresources.view.cderrortemplate.CustomScrollViewScrollView;

public final class CampusDigitalErrorTemplateBinding implements ViewBinding {
  /**
   * The same object as errorTemplateParentCl, because bind fills both from the root view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomGradientView;

  @NonNull
  public final CampusDigitalButton btPrimary;

  @NonNull
  public final CampusDigitalButton btSecondary;

  @NonNull
  public final Group errorTemplateGroupInLoading;

  @NonNull
  public final ImageButton errorTemplateIbClose;

  @NonNull
  public final ProgressBar errorTemplateLoadingProgressBar;

  /**
   * Not looked up by ID; bind assigns the root view itself, so it always equals what getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout errorTemplateParentCl;

  @NonNull
  public final ConstraintLayout errorTemplateScrollviewCl;

  @NonNull
  public final FrameLayout frameLayoutClose;

  /**
   * A nested binding rather than a view; its getRoot is the included view found under
   * include_error_template_part_below, and its own fields were resolved when this binding was
   * built.
   */
  @NonNull
  public final CampusDigitalErrorTemplatePartBelowBinding includeErrorTemplatePartBelow;

  @NonNull
  public final CampusDigitalErrorTemplatePartMiddleBinding includeErrorTemplatePartMiddle;

  @NonNull
  public final CampusDigitalErrorTemplatePartTopBinding includeErrorTemplatePartTop;

  /**
   * Must be the project's CustomScrollViewScrollView class; a plain ScrollView with this ID would
   * fail the typed assignment in bind.
   */
  @NonNull
  public final CustomScrollViewScrollView scrollviewParent;

  @NonNull
  public final View topGradientView;

  private CampusDigitalErrorTemplateBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomGradientView, @NonNull CampusDigitalButton btPrimary,
      @NonNull CampusDigitalButton btSecondary, @NonNull Group errorTemplateGroupInLoading,
      @NonNull ImageButton errorTemplateIbClose,
      @NonNull ProgressBar errorTemplateLoadingProgressBar,
      @NonNull ConstraintLayout errorTemplateParentCl,
      @NonNull ConstraintLayout errorTemplateScrollviewCl, @NonNull FrameLayout frameLayoutClose,
      @NonNull CampusDigitalErrorTemplatePartBelowBinding includeErrorTemplatePartBelow,
      @NonNull CampusDigitalErrorTemplatePartMiddleBinding includeErrorTemplatePartMiddle,
      @NonNull CampusDigitalErrorTemplatePartTopBinding includeErrorTemplatePartTop,
      @NonNull CustomScrollViewScrollView scrollviewParent, @NonNull View topGradientView) {
    this.rootView = rootView;
    this.bottomGradientView = bottomGradientView;
    this.btPrimary = btPrimary;
    this.btSecondary = btSecondary;
    this.errorTemplateGroupInLoading = errorTemplateGroupInLoading;
    this.errorTemplateIbClose = errorTemplateIbClose;
    this.errorTemplateLoadingProgressBar = errorTemplateLoadingProgressBar;
    this.errorTemplateParentCl = errorTemplateParentCl;
    this.errorTemplateScrollviewCl = errorTemplateScrollviewCl;
    this.frameLayoutClose = frameLayoutClose;
    this.includeErrorTemplatePartBelow = includeErrorTemplatePartBelow;
    this.includeErrorTemplatePartMiddle = includeErrorTemplatePartMiddle;
    this.includeErrorTemplatePartTop = includeErrorTemplatePartTop;
    this.scrollviewParent = scrollviewParent;
    this.topGradientView = topGradientView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CampusDigitalErrorTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CampusDigitalErrorTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only supplies layout parameters; attaching happens
    // through addView below, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.campus_digital_error_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CampusDigitalErrorTemplateBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so on a break it holds the first missing ID in the order
    // the lookups run.
    missingId: {
      id = R.id.bottom_gradient_view;
      View bottomGradientView = ViewBindings.findChildViewById(rootView, id);
      if (bottomGradientView == null) {
        break missingId;
      }

      id = R.id.bt_primary;
      // The generic lookup is cast to the declared type on assignment, so a view of another class
      // under this ID throws ClassCastException instead of the missing-ID message.
      CampusDigitalButton btPrimary = ViewBindings.findChildViewById(rootView, id);
      if (btPrimary == null) {
        break missingId;
      }

      id = R.id.bt_secondary;
      CampusDigitalButton btSecondary = ViewBindings.findChildViewById(rootView, id);
      if (btSecondary == null) {
        break missingId;
      }

      id = R.id.error_template_group_in_loading;
      Group errorTemplateGroupInLoading = ViewBindings.findChildViewById(rootView, id);
      if (errorTemplateGroupInLoading == null) {
        break missingId;
      }

      id = R.id.error_template_ib_close;
      ImageButton errorTemplateIbClose = ViewBindings.findChildViewById(rootView, id);
      if (errorTemplateIbClose == null) {
        break missingId;
      }

      id = R.id.error_template_loading_progressBar;
      ProgressBar errorTemplateLoadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (errorTemplateLoadingProgressBar == null) {
        break missingId;
      }

      // The root is cast here, before the remaining lookups, so a root that is not a
      // ConstraintLayout throws ClassCastException before the scroll view, close frame, includes
      // and gradients are checked.
      ConstraintLayout errorTemplateParentCl = (ConstraintLayout) rootView;

      id = R.id.error_template_scrollview_cl;
      ConstraintLayout errorTemplateScrollviewCl = ViewBindings.findChildViewById(rootView, id);
      if (errorTemplateScrollviewCl == null) {
        break missingId;
      }

      id = R.id.frame_layout_close;
      FrameLayout frameLayoutClose = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutClose == null) {
        break missingId;
      }

      id = R.id.include_error_template_part_below;
      // The include is found as a plain View first, so if it is absent the error names this
      // layout's ID rather than an ID inside the section.
      View includeErrorTemplatePartBelow = ViewBindings.findChildViewById(rootView, id);
      if (includeErrorTemplatePartBelow == null) {
        break missingId;
      }
      // The child bind can throw its own NullPointerException naming a view missing inside the
      // included section, which aborts this whole bind; the middle and top includes behave the
      // same way.
      CampusDigitalErrorTemplatePartBelowBinding binding_includeErrorTemplatePartBelow = CampusDigitalErrorTemplatePartBelowBinding.bind(includeErrorTemplatePartBelow);

      id = R.id.include_error_template_part_middle;
      View includeErrorTemplatePartMiddle = ViewBindings.findChildViewById(rootView, id);
      if (includeErrorTemplatePartMiddle == null) {
        break missingId;
      }
      CampusDigitalErrorTemplatePartMiddleBinding binding_includeErrorTemplatePartMiddle = CampusDigitalErrorTemplatePartMiddleBinding.bind(includeErrorTemplatePartMiddle);

      id = R.id.include_error_template_part_top;
      View includeErrorTemplatePartTop = ViewBindings.findChildViewById(rootView, id);
      if (includeErrorTemplatePartTop == null) {
        break missingId;
      }
      // All three nested bindings exist by this point; the scroll view and top gradient checks
      // still follow and can still abort the bind.
      CampusDigitalErrorTemplatePartTopBinding binding_includeErrorTemplatePartTop = CampusDigitalErrorTemplatePartTopBinding.bind(includeErrorTemplatePartTop);

      id = R.id.scrollview_parent;
      CustomScrollViewScrollView scrollviewParent = ViewBindings.findChildViewById(rootView, id);
      if (scrollviewParent == null) {
        break missingId;
      }

      id = R.id.top_gradient_view;
      View topGradientView = ViewBindings.findChildViewById(rootView, id);
      if (topGradientView == null) {
        break missingId;
      }

      // The first argument and errorTemplateParentCl are the same root object, passed twice to
      // fill both fields.
      return new CampusDigitalErrorTemplateBinding((ConstraintLayout) rootView, bottomGradientView,
          btPrimary, btSecondary, errorTemplateGroupInLoading, errorTemplateIbClose,
          errorTemplateLoadingProgressBar, errorTemplateParentCl, errorTemplateScrollviewCl,
          frameLayoutClose, binding_includeErrorTemplatePartBelow,
          binding_includeErrorTemplatePartMiddle, binding_includeErrorTemplatePartTop,
          scrollviewParent, topGradientView);
    }
    // Reached only through a break; id holds the failing lookup's ID, which getResourceName
    // converts to a name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
