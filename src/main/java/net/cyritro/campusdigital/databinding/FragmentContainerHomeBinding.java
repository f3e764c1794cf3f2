/*
 * Binds the fragment_container_home layout, whose root is a lone FrameLayout exposed both by
 * getRoot and as fragmentContainerHome. inflate produces the root and bind wraps it without
 * searching for children.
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

public final class FragmentContainerHomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainerHome;

  private FragmentContainerHomeBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fragmentContainerHome) {
    this.rootView = rootView;
    this.fragmentContainerHome = fragmentContainerHome;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContainerHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContainerHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false makes inflate return the FrameLayout root rather than parent. addView then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_container_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContainerHomeBinding bind(@NonNull View rootView) {
    // Rejects null up front with the message "rootView". Casting null would otherwise succeed and
    // yield a binding of nulls.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type throws ClassCastException.
    FrameLayout fragmentContainerHome = (FrameLayout) rootView;
    return new FragmentContainerHomeBinding((FrameLayout) rootView, fragmentContainerHome);
  }
}
