/*
 * Gives typed access to the onboarding1 layout, which is an image and two text views under a root
 * ConstraintLayout. The inflate overloads create the view and hand it to bind. bind looks up each
 * child by ID in a fixed order and stops at the first one missing. The private constructor stores
 * the references only after all three are found.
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

public final class Onboarding1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView onboarding1TextViewMessage;

  @NonNull
  public final TextView onboarding1TextViewTitle;

  private Onboarding1Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull TextView onboarding1TextViewMessage, @NonNull TextView onboarding1TextViewTitle) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.onboarding1TextViewMessage = onboarding1TextViewMessage;
    this.onboarding1TextViewTitle = onboarding1TextViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Onboarding1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Onboarding1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params. Attaching happens below only when asked, and then
    // parent must be non-null.
    View root = inflater.inflate(R.layout.onboarding1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Onboarding1Binding bind(@NonNull View rootView) {
    // id is set before each lookup so the exception below can name the first child that was not
    // found.
    int id;
    missingId: {
      id = R.id.imageView;
      // findChildViewById returns null instead of throwing when no child has this ID, and the null
      // checks depend on that.
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.onboarding1_textView_message;
      TextView onboarding1TextViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (onboarding1TextViewMessage == null) {
        break missingId;
      }

      id = R.id.onboarding1_textView_title;
      TextView onboarding1TextViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (onboarding1TextViewTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException even after
      // every child was found.
      return new Onboarding1Binding((ConstraintLayout) rootView, imageView,
          onboarding1TextViewMessage, onboarding1TextViewTitle);
    }

    // This line is reached only through a break. For example, if imageView is found but the
    // message TextView is not, id still holds onboarding1_textView_message and that name goes into
    // the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
