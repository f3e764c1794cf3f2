/*
 * Binds the fragment_profile layout to its root FrameLayout and a progress bar inside it. The
 * inflate overloads inflate the layout and pass it to bind. bind requires the progress bar and
 * throws naming its ID if it is absent. The root is exposed both through getRoot and through
 * frofileFragment, which are the same object.
 */
package net.cyritro.campusdigital.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.cyritro.campusdigital.R;

public final class FragmentProfileBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar fragmentProfileProgressBar;

  /**
   * Same object as rootView; bind gets it by casting the root, not by searching children.
   */
  @NonNull
  public final FrameLayout frofileFragment;

  private FragmentProfileBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar fragmentProfileProgressBar, @NonNull FrameLayout frofileFragment) {
    this.rootView = rootView;
    this.fragmentProfileProgressBar = fragmentProfileProgressBar;
    this.frofileFragment = frofileFragment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater; addView below does it when asked. The parent
    // only shapes layout params. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only lookup in this bind, so a break here always means the progress bar is missing.
      id = R.id.fragment_profile_progressBar;
      ProgressBar fragmentProfileProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProfileProgressBar == null) {
        break missingId;
      }

      // Taken from the root because child lookups do not match the root itself. A root that is not
      // a FrameLayout throws ClassCastException.
      FrameLayout frofileFragment = (FrameLayout) rootView;

      return new FragmentProfileBinding((FrameLayout) rootView, fragmentProfileProgressBar,
          frofileFragment);
    }
    // Resolves the missing ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
