/*
 * Wraps a LinearLayout-rooted layout holding a nationality spinner, an email edit field and its
 * Material input layout, each as a public final field. inflate creates the root and hands it to
 * bind, which looks up the three views in a fixed order and either builds the binding or throws,
 * naming the first id it could not find.
 */
package net.cyritro.campusdigitalservices.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import net.cyritro.campusdigitalservices.R;

/**
 * Binds the email and nationality fields included in the my-data screen.
 */
public final class CampusServiceTemplateAboutMeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Spinner aboutMeSpinnerNation;

  @NonNull
  public final TextInputEditText etUserEmail;

  @NonNull
  public final TextInputLayout textInputEmail;

  private CampusServiceTemplateAboutMeBinding(@NonNull LinearLayout rootView, @NonNull Spinner aboutMeSpinnerNation, @NonNull TextInputEditText etUserEmail, @NonNull TextInputLayout textInputEmail) {
    this.rootView = rootView;
    this.aboutMeSpinnerNation = aboutMeSpinnerNation;
    this.etUserEmail = etUserEmail;
    this.textInputEmail = textInputEmail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CampusServiceTemplateAboutMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CampusServiceTemplateAboutMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the parent only supplies layout
    // parameters. The addView below attaches the root when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.campus_service_template_about_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CampusServiceTemplateAboutMeBinding bind(@NonNull View rootView) {
    // id holds the first missing view when the block is left.
    int id;
    // A break from this labeled block skips the constructor call and falls through to the throw,
    // so only a fully resolved set of views yields a binding. For example, if the spinner is found
    // but et_user_email is not, id is left at R.id.et_user_email and text_input_email is never
    // searched.
    missingId: {
      id = R.id.about_me_spinner_nation;
      Spinner aboutMeSpinnerNation = ViewBindings.findChildViewById(rootView, id);
      if (aboutMeSpinnerNation == null) {
        break missingId;
      }

      id = R.id.et_user_email;
      TextInputEditText etUserEmail = ViewBindings.findChildViewById(rootView, id);
      if (etUserEmail == null) {
        break missingId;
      }

      id = R.id.text_input_email;
      TextInputLayout textInputEmail = ViewBindings.findChildViewById(rootView, id);
      if (textInputEmail == null) {
        break missingId;
      }

      return new CampusServiceTemplateAboutMeBinding((LinearLayout) rootView, aboutMeSpinnerNation, etUserEmail, textInputEmail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
