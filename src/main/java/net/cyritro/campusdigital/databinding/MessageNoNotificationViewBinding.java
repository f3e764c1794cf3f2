/*
 * Wraps the message_no_notification_view layout so callers reach its root ConstraintLayout and its
 * two TextViews through typed fields instead of repeated ID lookups. Both inflate overloads create
 * the view and pass it to bind, and bind alone also serves a view that already exists. bind
 * resolves each child by ID, then builds the instance through the private constructor. The fields
 * are final and set once, so a binding only holds references and must be rebuilt if the view
 * hierarchy is replaced.
 */
package net.cyritro.campusdigital.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.cyritro.campusdigital.R;

public final class MessageNoNotificationViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, because bind takes it from the root cast rather than from
   * an ID lookup.
   */
  @NonNull
  public final ConstraintLayout messageNoNotificationCl;

  @NonNull
  public final TextView messageNoNotificationContent;

  @NonNull
  public final TextView messageNoNotificationTitle;

  private MessageNoNotificationViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout messageNoNotificationCl,
      @NonNull TextView messageNoNotificationContent,
      @NonNull TextView messageNoNotificationTitle) {
    this.rootView = rootView;
    this.messageNoNotificationCl = messageNoNotificationCl;
    this.messageNoNotificationContent = messageNoNotificationContent;
    this.messageNoNotificationTitle = messageNoNotificationTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageNoNotificationViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageNoNotificationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false still lets the layout's own layout params be resolved
    // against parent, and the view is then added by hand. A true attachToParent with a null parent
    // fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.message_no_notification_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageNoNotificationViewBinding bind(@NonNull View rootView) {
    // The cast comes before any child lookup, so a root that is not a ConstraintLayout fails with
    // ClassCastException before any missing-view check.
    ConstraintLayout messageNoNotificationCl = (ConstraintLayout) rootView;

    int id;
    // id keeps the last ID tried, so a break names the exact missing child. For example, if
    // content is found but title is not, id is left at message_no_notification_title.
    missingId: {
      id = R.id.message_no_notification_content;
      TextView messageNoNotificationContent = ViewBindings.findChildViewById(rootView, id);
      if (messageNoNotificationContent == null) {
        break missingId;
      }

      id = R.id.message_no_notification_title;
      TextView messageNoNotificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (messageNoNotificationTitle == null) {
        break missingId;
      }

      return new MessageNoNotificationViewBinding((ConstraintLayout) rootView,
          messageNoNotificationCl, messageNoNotificationContent, messageNoNotificationTitle);
    }

    // getResourceName returns the package:id/entry form of the ID, and it throws
    // Resources.NotFoundException if the ID has no name.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
