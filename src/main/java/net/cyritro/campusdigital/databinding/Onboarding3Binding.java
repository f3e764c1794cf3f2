/*
 * Binds the onboarding3 layout, which has an image and a text view under a root ConstraintLayout.
 * The root is exposed twice: through getRoot and as layoutFatherOnboarding3. inflate hands the new
 * view to bind. bind checks the image and then the text by ID, and it throws a
 * NullPointerException naming the first one missing.
 */
package net.cyritro.campusdigital.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.cyritro.campusdigital.R;

public final class Onboarding3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  /**
   * This holds the same object as rootView. It is the root cast, not a separate child found by ID.
   */
  @NonNull
  public final ConstraintLayout layoutFatherOnboarding3;

  @NonNull
  public final TextView textView;

  private Onboarding3Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull ConstraintLayout layoutFatherOnboarding3, @NonNull TextView textView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.layoutFatherOnboarding3 = layoutFatherOnboarding3;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Onboarding3Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no container layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Onboarding3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, and it needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.onboarding3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Onboarding3Binding bind(@NonNull View rootView) {
    int id;
    // A break from this block skips the constructor and goes straight to the throw with id still
    // set.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Because the cast sits between the lookups, a non-ConstraintLayout root with no imageView
      // reports the missing ID. The same root with imageView present fails here with
      // ClassCastException instead.
      ConstraintLayout layoutFatherOnboarding3 = (ConstraintLayout) rootView;

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new Onboarding3Binding((ConstraintLayout) rootView, imageView,
          layoutFatherOnboarding3, textView);
    }

    // For example, with imageView present but textView absent, id is R.id.textView and that name
    // appears in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
