/*
 * Binds the message_error_view layout: a ConstraintLayout root holding a button and two texts. It
 * is used either alone through inflate or, as the base fragment binding does, around an included
 * view through bind. In both cases bind checks the three children in order and throws, naming the
 * first one missing. A successful instance has all four fields set, with the root reachable both
 * through getRoot and through messageErrorViewCl.
 */
package net.cyritro.campusdigital.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.cyritro.campusdigital.R;

public final class MessageErrorViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button messageErrorButton;

  @NonNull
  public final TextView messageErrorNotificationContent;

  @NonNull
  public final TextView messageErrorNotificationTitle;

  @NonNull
  public final ConstraintLayout messageErrorViewCl;

  /**
   * Private, so bind is the only path that creates an instance, and only after its checks have
   * run.
   */
  private MessageErrorViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button messageErrorButton, @NonNull TextView messageErrorNotificationContent,
      @NonNull TextView messageErrorNotificationTitle,
      @NonNull ConstraintLayout messageErrorViewCl) {
    this.rootView = rootView;
    this.messageErrorButton = messageErrorButton;
    this.messageErrorNotificationContent = messageErrorNotificationContent;
    this.messageErrorNotificationTitle = messageErrorNotificationTitle;
    this.messageErrorViewCl = messageErrorViewCl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.message_error_view, parent, false);
    // Needs a non-null parent when attachToParent is true; the inflate call above never attaches,
    // so this addView is the only attachment.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageErrorViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.message_error_button;
      // When this binding wraps an included view, the search runs only beneath that view, so
      // same-named ids elsewhere in the host layout are not seen.
      Button messageErrorButton = ViewBindings.findChildViewById(rootView, id);
      if (messageErrorButton == null) {
        break missingId;
      }

      id = R.id.message_error_notification_content;
      TextView messageErrorNotificationContent = ViewBindings.findChildViewById(rootView, id);
      if (messageErrorNotificationContent == null) {
        break missingId;
      }

      id = R.id.message_error_notification_title;
      TextView messageErrorNotificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (messageErrorNotificationTitle == null) {
        break missingId;
      }

      // The cast comes after all three lookups, so a root of another class fails with
      // ClassCastException rather than the missing-view message.
      ConstraintLayout messageErrorViewCl = (ConstraintLayout) rootView;

      return new MessageErrorViewBinding((ConstraintLayout) rootView, messageErrorButton,
          messageErrorNotificationContent, messageErrorNotificationTitle, messageErrorViewCl);
    }
    // If only message_error_notification_title is missing, the button and content pass, id holds
    // the title id, and the thrown message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
