/*
 * Binds a ConstraintLayout-rooted layout whose one required child is a ProgressBar, and exposes
 * that bar with the root. Every inflate path ends in bind, which finds the bar by ID or throws
 * NullPointerException naming that ID.
 */
package net.cyritro.campusdigital.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.cyritro.campusdigital.R;

/**
 * Binding for R.layout.loading_response_fragment: a progress indicator over the whole screen.
 */
public final class LoadingResponseFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by ID lookup, so it is a child of the root; a view with this ID that is not a
   * ProgressBar throws ClassCastException at the assignment.
   */
  @NonNull
  public final ProgressBar loadingResponseProgressBar;

  private LoadingResponseFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar loadingResponseProgressBar) {
    this.rootView = rootView;
    this.loadingResponseProgressBar = loadingResponseProgressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingResponseFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent with attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingResponseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does so on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.loading_response_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingResponseFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loading_response_progress_bar;
      ProgressBar loadingResponseProgressBar = ViewBindings.findChildViewById(rootView, id);
      // A missing bar breaks out of the block with id still set to
      // R.id.loading_response_progress_bar.
      if (loadingResponseProgressBar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new LoadingResponseFragmentBinding((ConstraintLayout) rootView, loadingResponseProgressBar);
    }
    // Since there is only one lookup, this message can only ever name the progress bar's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
