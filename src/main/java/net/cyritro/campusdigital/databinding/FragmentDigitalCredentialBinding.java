/*
 * Wraps the fragment_digital_credential layout, whose root is a FrameLayout and which has no child
 * views to look up. Callers either inflate the layout through one of the inflate overloads, which
 * end in bind, or call bind on a root they already inflated; both paths give the same binding.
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

public final class FragmentDigitalCredentialBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout digitalCredentialFragment;

  private FragmentDigitalCredentialBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout digitalCredentialFragment) {
    this.rootView = rootView;
    this.digitalCredentialFragment = digitalCredentialFragment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDigitalCredentialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDigitalCredentialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_digital_credential, parent, false);
    // The layout is always inflated unattached and added afterwards, so attachToParent true needs
    // a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDigitalCredentialBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the digitalCredentialFragment view, so both fields refer to one
    // FrameLayout; a root of any other type fails this cast with a ClassCastException.
    FrameLayout digitalCredentialFragment = (FrameLayout) rootView;

    return new FragmentDigitalCredentialBinding((FrameLayout) rootView, digitalCredentialFragment
        );
  }
}
