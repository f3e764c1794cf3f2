/*
 * Binds the fragment_prelogin_second_updated layout, whose root is a CoordinatorLayout, to typed
 * references for a bottom sheet, a slide area, a button, an image, an icon, a text view and a
 * nested binding for an included layout. The inflate overloads inflate the layout and then call
 * bind. bind resolves eight child IDs in order and stops at the first missing one with an
 * exception naming it. Unlike the other prelogin bindings, the container field here is a separate
 * child view found by ID, not the root itself.
 */
package net.cyritro.campusdigital.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyritro.campusdigitaluiresources.view.cdbutton.CampusDigitalButton;

import net.cyritro.campusdigital.R;

public final class FragmentPreloginSecondUpdatedBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout bottomSheet;

  @NonNull
  public final CampusDigitalButton btMain;

  @NonNull
  public final ConstraintLayout clSlide;

  /**
   * Unlike the other prelogin bindings, this is a child ConstraintLayout located by ID, distinct
   * from the CoordinatorLayout root.
   */
  @NonNull
  public final ConstraintLayout fragmentPreLoginSecondContainer;

  @NonNull
  public final ImageView imageEntity;

  /**
   * Wraps the view found under R.id.include. It is built by passing that view to
   * SlideUpHelperBinding.bind, so it is a binding object rather than a view.
   */
  @NonNull
  public final SlideUpHelperBinding include;

  @NonNull
  public final AppCompatImageView ivIconSlide;

  @NonNull
  public final TextView tvMainText;

  private FragmentPreloginSecondUpdatedBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout bottomSheet, @NonNull CampusDigitalButton btMain,
      @NonNull ConstraintLayout clSlide,
      @NonNull ConstraintLayout fragmentPreLoginSecondContainer, @NonNull ImageView imageEntity,
      @NonNull SlideUpHelperBinding include, @NonNull AppCompatImageView ivIconSlide,
      @NonNull TextView tvMainText) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.btMain = btMain;
    this.clSlide = clSlide;
    this.fragmentPreLoginSecondContainer = fragmentPreLoginSecondContainer;
    this.imageEntity = imageEntity;
    this.include = include;
    this.ivIconSlide = ivIconSlide;
    this.tvMainText = tvMainText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPreloginSecondUpdatedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the root without container-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreloginSecondUpdatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached by the inflater; it is added by hand below when requested. The
    // parent, if given, only lets the inflater create layout params. attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_prelogin_second_updated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPreloginSecondUpdatedBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first stores its ID in id, so a break leaves id naming the first missing view.
    // For instance, if bottom_sheet is absent, the exception names bottom_sheet and nothing else
    // is searched.
    missingId: {
      id = R.id.bottom_sheet;
      ConstraintLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.bt_main;
      CampusDigitalButton btMain = ViewBindings.findChildViewById(rootView, id);
      if (btMain == null) {
        break missingId;
      }

      id = R.id.clSlide;
      ConstraintLayout clSlide = ViewBindings.findChildViewById(rootView, id);
      if (clSlide == null) {
        break missingId;
      }

      id = R.id.fragment_preLogin_second_container;
      ConstraintLayout fragmentPreLoginSecondContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPreLoginSecondContainer == null) {
        break missingId;
      }

      id = R.id.imageEntity;
      ImageView imageEntity = ViewBindings.findChildViewById(rootView, id);
      if (imageEntity == null) {
        break missingId;
      }

      id = R.id.include;
      // Looked up as a plain View because it is not stored directly; only the binding produced
      // from it is kept.
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // Runs before ivIconSlide and tv_main_text are checked, so any exception from
      // SlideUpHelperBinding.bind propagates out of this method before those two views are
      // examined.
      SlideUpHelperBinding binding_include = SlideUpHelperBinding.bind(include);

      id = R.id.ivIconSlide;
      AppCompatImageView ivIconSlide = ViewBindings.findChildViewById(rootView, id);
      if (ivIconSlide == null) {
        break missingId;
      }

      id = R.id.tv_main_text;
      TextView tvMainText = ViewBindings.findChildViewById(rootView, id);
      if (tvMainText == null) {
        break missingId;
      }

      // Only the root is cast here. If it is not a CoordinatorLayout, ClassCastException is thrown
      // even after all lookups succeed.
      return new FragmentPreloginSecondUpdatedBinding((CoordinatorLayout) rootView, bottomSheet,
          btMain, clSlide, fragmentPreLoginSecondContainer, imageEntity, binding_include,
          ivIconSlide, tvMainText);
    }
    // Maps the numeric ID from the failed step to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
