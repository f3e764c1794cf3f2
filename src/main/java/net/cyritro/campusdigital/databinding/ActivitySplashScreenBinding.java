/*
 * Binds the activity_splash_screen layout, whose root is a single FragmentContainerView also
 * exposed as splashActivityNavHost. inflate produces the root and bind wraps it without any child
 * lookup.
 */
package net.cyritro.campusdigital.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import net.cyritro.campusdigital.R;

public final class ActivitySplashScreenBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView splashActivityNavHost;

  private ActivitySplashScreenBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView splashActivityNavHost) {
    this.rootView = rootView;
    this.splashActivityNavHost = splashActivityNavHost;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root instead of parent. If attachToParent is
    // true and parent is null, addView fails.
    View root = inflater.inflate(R.layout.activity_splash_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashScreenBinding bind(@NonNull View rootView) {
    // The explicit check gives a null root the message "rootView". Otherwise the cast below would
    // accept null and the constructor would store it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields end up referring to this one object.
    FragmentContainerView splashActivityNavHost = (FragmentContainerView) rootView;
    return new ActivitySplashScreenBinding((FragmentContainerView) rootView,
        splashActivityNavHost);
  }
}
