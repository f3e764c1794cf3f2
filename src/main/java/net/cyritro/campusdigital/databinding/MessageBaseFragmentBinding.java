/*
 * Holds typed references to the views of the message_base_fragment layout: a ConstraintLayout root
 * with a banner row, a RecyclerView, a separator, and two included sub-layouts that get their own
 * bindings. Callers either inflate the layout, which always ends in bind, or pass an already
 * inflated root to bind. bind checks each required id in a fixed order and either returns a fully
 * populated instance or throws, so every public field is non-null once an instance exists.
 */
package net.cyritro.campusdigital.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.cyritro.campusdigital.R;

public final class MessageBaseFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout carouselBannerLinearLayout;

  @NonNull
  public final ConstraintLayout layoutFatherMessageAllFragment;

  @NonNull
  public final MessageNoNotificationViewBinding messageAllNoNotification;

  @NonNull
  public final RecyclerView messageAllRecyclerview;

  /**
   * Built by MessageErrorViewBinding.bind on the included view, so that view's button and two
   * texts have already been checked when this instance exists.
   */
  @NonNull
  public final MessageErrorViewBinding messageError;

  @NonNull
  public final View messageSeparatorView;

  private MessageBaseFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout carouselBannerLinearLayout,
      @NonNull ConstraintLayout layoutFatherMessageAllFragment,
      @NonNull MessageNoNotificationViewBinding messageAllNoNotification,
      @NonNull RecyclerView messageAllRecyclerview, @NonNull MessageErrorViewBinding messageError,
      @NonNull View messageSeparatorView) {
    this.rootView = rootView;
    this.carouselBannerLinearLayout = carouselBannerLinearLayout;
    this.layoutFatherMessageAllFragment = layoutFatherMessageAllFragment;
    this.messageAllNoNotification = messageAllNoNotification;
    this.messageAllRecyclerview = messageAllRecyclerview;
    this.messageError = messageError;
    this.messageSeparatorView = messageSeparatorView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageBaseFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageBaseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params, and attaching is
    // done by hand below. A null parent with attachToParent true therefore fails at addView.
    View root = inflater.inflate(R.layout.message_base_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageBaseFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.carousel_banner_linearLayout;
      LinearLayout carouselBannerLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (carouselBannerLinearLayout == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after the banner
      // lookup but before any later id is checked.
      ConstraintLayout layoutFatherMessageAllFragment = (ConstraintLayout) rootView;

      id = R.id.message_all_no_notification;
      View messageAllNoNotification = ViewBindings.findChildViewById(rootView, id);
      if (messageAllNoNotification == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so a failure inside the included view
      // is raised ahead of a missing recyclerview or separator.
      MessageNoNotificationViewBinding binding_messageAllNoNotification = MessageNoNotificationViewBinding.bind(messageAllNoNotification);

      id = R.id.message_all_recyclerview;
      RecyclerView messageAllRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (messageAllRecyclerview == null) {
        break missingId;
      }

      id = R.id.message_error;
      View messageError = ViewBindings.findChildViewById(rootView, id);
      if (messageError == null) {
        break missingId;
      }
      MessageErrorViewBinding binding_messageError = MessageErrorViewBinding.bind(messageError);

      id = R.id.message_separator_view;
      View messageSeparatorView = ViewBindings.findChildViewById(rootView, id);
      if (messageSeparatorView == null) {
        break missingId;
      }

      return new MessageBaseFragmentBinding((ConstraintLayout) rootView, carouselBannerLinearLayout,
          layoutFatherMessageAllFragment, binding_messageAllNoNotification, messageAllRecyclerview,
          binding_messageError, messageSeparatorView);
    }
    // id still holds the last id tried. For example, if only message_all_recyclerview is absent,
    // the banner and both included views pass, and the message names that id in package:id/name
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
