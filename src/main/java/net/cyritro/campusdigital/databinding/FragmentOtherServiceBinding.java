/*
 * Binds the fragment_other_service layout: a ConstraintLayout root holding a single
 * FragmentContainerView. inflate produces the tree and hands it to bind. bind finds that container
 * by id and returns a binding over the root and the container, or throws an exception naming the
 * id if it is absent.
 */
package net.cyritro.campusdigital.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.cyritro.campusdigital.R;

public final class FragmentOtherServiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView otherServiceFragment;

  private FragmentOtherServiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView otherServiceFragment) {
    this.rootView = rootView;
    this.otherServiceFragment = otherServiceFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtherServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtherServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_other_service, parent, false);
    // The inflated view is added to parent only when requested; a null parent with true throws
    // from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtherServiceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The container must sit below the root, because findChildViewById does not match the root
      // itself.
      id = R.id.otherService_fragment;
      FragmentContainerView otherServiceFragment = ViewBindings.findChildViewById(rootView, id);
      if (otherServiceFragment == null) {
        break missingId;
      }

      // The root cast sits in the constructor call, so a root that is not a ConstraintLayout
      // throws a ClassCastException only after the container has been found.
      return new FragmentOtherServiceBinding((ConstraintLayout) rootView, otherServiceFragment);
    }
    // id can only be otherService_fragment here, and getResourceName gives its full name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
