/*
 * Binds one message_content_cell row: a LinearLayout root holding title, content and send-date
 * texts, event date and time groups, a button with a container layout, three images and a further
 * text. The row can be inflated, with or without a parent, or bound to an existing view. Either
 * way, bind looks up fourteen child ids in a fixed order before building the instance. If any
 * lookup comes back empty, no partial binding is returned; an exception naming that id is thrown
 * instead, so a finished instance always has every field set.
 */
package net.cyritro.campusdigital.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.cyritro.campusdigital.R;

public final class MessageContentCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final LinearLayout messageButtonContainerLayout;

  /**
   * Same object as getRoot; bind fills it by casting the root, so it is never looked up by id.
   */
  @NonNull
  public final LinearLayout messageCellLinearLayout;

  @NonNull
  public final TextView messageContent;

  @NonNull
  public final TextView messageDateSend;

  @NonNull
  public final TextView messageEventDate;

  @NonNull
  public final LinearLayout messageEventDateLayout;

  @NonNull
  public final LinearLayout messageEventTimeLayout;

  @NonNull
  public final LinearLayout messageIconSantanderBenefits;

  @NonNull
  public final TextView messageTime;

  @NonNull
  public final TextView messageTitle;

  @NonNull
  public final Button messsageButton;

  @NonNull
  public final TextView textView7;

  private MessageContentCellBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ImageView imageView5,
      @NonNull LinearLayout messageButtonContainerLayout,
      @NonNull LinearLayout messageCellLinearLayout, @NonNull TextView messageContent,
      @NonNull TextView messageDateSend, @NonNull TextView messageEventDate,
      @NonNull LinearLayout messageEventDateLayout,
      @NonNull LinearLayout messageEventTimeLayout,
      @NonNull LinearLayout messageIconSantanderBenefits, @NonNull TextView messageTime,
      @NonNull TextView messageTitle, @NonNull Button messsageButton, @NonNull TextView textView7) {
    this.rootView = rootView;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView5 = imageView5;
    this.messageButtonContainerLayout = messageButtonContainerLayout;
    this.messageCellLinearLayout = messageCellLinearLayout;
    this.messageContent = messageContent;
    this.messageDateSend = messageDateSend;
    this.messageEventDate = messageEventDate;
    this.messageEventDateLayout = messageEventDateLayout;
    this.messageEventTimeLayout = messageEventTimeLayout;
    this.messageIconSantanderBenefits = messageIconSantanderBenefits;
    this.messageTime = messageTime;
    this.messageTitle = messageTitle;
    this.messsageButton = messsageButton;
    this.textView7 = textView7;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageContentCellBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the row gets no parent-derived layout params; only the three-argument form
    // with a parent keeps them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageContentCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the inflated row itself rather
    // than the parent. Attaching, when asked for, is done by parent.addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.message_content_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageContentCellBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.imageView2;
      // Lookups run in a fixed sequence, so when several ids are missing only the first in that
      // sequence is reported; after that one is fixed, the next shows up on a later run.
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.message_button_container_layout;
      LinearLayout messageButtonContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageButtonContainerLayout == null) {
        break missingId;
      }

      // The cast comes after four successful lookups. A root that is not a LinearLayout fails here
      // with ClassCastException, not with the missing-view message.
      LinearLayout messageCellLinearLayout = (LinearLayout) rootView;

      id = R.id.message_content;
      TextView messageContent = ViewBindings.findChildViewById(rootView, id);
      if (messageContent == null) {
        break missingId;
      }

      id = R.id.message_date_send;
      TextView messageDateSend = ViewBindings.findChildViewById(rootView, id);
      if (messageDateSend == null) {
        break missingId;
      }

      id = R.id.message_event_date;
      TextView messageEventDate = ViewBindings.findChildViewById(rootView, id);
      if (messageEventDate == null) {
        break missingId;
      }

      id = R.id.message_event_date_layout;
      LinearLayout messageEventDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageEventDateLayout == null) {
        break missingId;
      }

      id = R.id.message_event_time_layout;
      LinearLayout messageEventTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageEventTimeLayout == null) {
        break missingId;
      }

      id = R.id.message_icon_santander_benefits;
      LinearLayout messageIconSantanderBenefits = ViewBindings.findChildViewById(rootView, id);
      if (messageIconSantanderBenefits == null) {
        break missingId;
      }

      id = R.id.message_Time;
      TextView messageTime = ViewBindings.findChildViewById(rootView, id);
      if (messageTime == null) {
        break missingId;
      }

      id = R.id.message_title;
      TextView messageTitle = ViewBindings.findChildViewById(rootView, id);
      if (messageTitle == null) {
        break missingId;
      }

      id = R.id.messsage_button;
      // The result type follows the local variable, so a view of another class under this id
      // throws ClassCastException at this assignment rather than giving null.
      Button messsageButton = ViewBindings.findChildViewById(rootView, id);
      if (messsageButton == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as messageCellLinearLayout, so both fields refer
      // to one LinearLayout. Several arguments share a type, so a swapped pair would still
      // compile.
      return new MessageContentCellBinding((LinearLayout) rootView, imageView2, imageView3,
          imageView5, messageButtonContainerLayout, messageCellLinearLayout, messageContent,
          messageDateSend, messageEventDate, messageEventDateLayout, messageEventTimeLayout,
          messageIconSantanderBenefits, messageTime, messageTitle, messsageButton, textView7);
    }
    // For example, a row lacking messsage_button passes the first twelve lookups and stops at the
    // thirteenth, so the message ends with package:id/messsage_button. getResourceName throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
