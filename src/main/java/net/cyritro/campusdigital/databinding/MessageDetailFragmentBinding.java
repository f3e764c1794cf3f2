/*
 * Binds the message_detail_fragment layout: a ConstraintLayout root with a CampusDigitalHeader, a
 * CampusDigitalButton, title and content texts, event date, time and location groups, four images
 * and two more layout groups. inflate builds the view tree and hands it to bind. bind walks
 * seventeen ids in a fixed order and stops at the first one that is missing. Only when all are
 * found does the private constructor run, so no field holds null, and the root is exposed both by
 * getRoot and by messageDetailConstraintlayout. The header and button are taken as whole views;
 * bind does not look inside them.
 */
package net.cyritro.campusdigital.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyritro.campusdigitaluiresources.view.cdbutton.CampusDigitalButton;
import com.cyritro.campusdigitaluiresources.view.cdheader.CampusDigitalHeader;

import net.cyritro.campusdigital.R;

public final class MessageDetailFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final CampusDigitalButton messageDetailButton;

  /**
   * Same object as the root; it is set from a cast, not from a lookup.
   */
  @NonNull
  public final ConstraintLayout messageDetailConstraintlayout;

  @NonNull
  public final TextView messageDetailContent;

  @NonNull
  public final TextView messageDetailEventDate;

  @NonNull
  public final LinearLayout messageDetailEventDateLayout;

  @NonNull
  public final TextView messageDetailEventLocation;

  @NonNull
  public final LinearLayout messageDetailEventLocationLayout;

  @NonNull
  public final TextView messageDetailEventTime;

  @NonNull
  public final LinearLayout messageDetailEventTimeLayout;

  @NonNull
  public final CampusDigitalHeader messageDetailFragmentHeader;

  @NonNull
  public final LinearLayout messageDetailIconSantanderBenefits;

  @NonNull
  public final TextView messageDetailTitle;

  @NonNull
  public final TextView textView7;

  /**
   * Private, so an instance can only come from bind, after all of its lookups have passed.
   */
  private MessageDetailFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ImageView imageView5,
      @NonNull ImageView imageView7, @NonNull LinearLayout linearLayout5,
      @NonNull CampusDigitalButton messageDetailButton,
      @NonNull ConstraintLayout messageDetailConstraintlayout,
      @NonNull TextView messageDetailContent, @NonNull TextView messageDetailEventDate,
      @NonNull LinearLayout messageDetailEventDateLayout,
      @NonNull TextView messageDetailEventLocation,
      @NonNull LinearLayout messageDetailEventLocationLayout,
      @NonNull TextView messageDetailEventTime,
      @NonNull LinearLayout messageDetailEventTimeLayout,
      @NonNull CampusDigitalHeader messageDetailFragmentHeader,
      @NonNull LinearLayout messageDetailIconSantanderBenefits,
      @NonNull TextView messageDetailTitle, @NonNull TextView textView7) {
    this.rootView = rootView;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView5 = imageView5;
    this.imageView7 = imageView7;
    this.linearLayout5 = linearLayout5;
    this.messageDetailButton = messageDetailButton;
    this.messageDetailConstraintlayout = messageDetailConstraintlayout;
    this.messageDetailContent = messageDetailContent;
    this.messageDetailEventDate = messageDetailEventDate;
    this.messageDetailEventDateLayout = messageDetailEventDateLayout;
    this.messageDetailEventLocation = messageDetailEventLocation;
    this.messageDetailEventLocationLayout = messageDetailEventLocationLayout;
    this.messageDetailEventTime = messageDetailEventTime;
    this.messageDetailEventTimeLayout = messageDetailEventTimeLayout;
    this.messageDetailFragmentHeader = messageDetailFragmentHeader;
    this.messageDetailIconSantanderBenefits = messageDetailIconSantanderBenefits;
    this.messageDetailTitle = messageDetailTitle;
    this.textView7 = textView7;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets default layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build parent-matching layout
    // params while still returning the inflated root itself. attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.message_detail_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageDetailFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // R.id.imageView2 is the same constant the content cell binding uses. Each lookup searches
      // only beneath the root given to bind, so the shared id does not clash between layouts.
      id = R.id.imageView2;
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

      id = R.id.imageView7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.linearLayout5;
      LinearLayout linearLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout5 == null) {
        break missingId;
      }

      id = R.id.message_detail_button;
      // The lookup's type follows the local variable, so a view of another class under this id
      // throws ClassCastException at this assignment instead of giving null.
      CampusDigitalButton messageDetailButton = ViewBindings.findChildViewById(rootView, id);
      if (messageDetailButton == null) {
        break missingId;
      }

      // The cast follows six successful lookups, so a root that is not a ConstraintLayout is
      // reported as a ClassCastException only once those six pass.
      ConstraintLayout messageDetailConstraintlayout = (ConstraintLayout) rootView;

      id = R.id.message_detail_content;
      TextView messageDetailContent = ViewBindings.findChildViewById(rootView, id);
      if (messageDetailContent == null) {
        break missingId;
      }

      id = R.id.message_detail_event_date;
      TextView messageDetailEventDate = ViewBindings.findChildViewById(rootView, id);
      if (messageDetailEventDate == null) {
        break missingId;
      }

      id = R.id.message_detail_event_date_layout;
      LinearLayout messageDetailEventDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageDetailEventDateLayout == null) {
        break missingId;
      }

      id = R.id.message_detail_event_location;
      TextView messageDetailEventLocation = ViewBindings.findChildViewById(rootView, id);
      if (messageDetailEventLocation == null) {
        break missingId;
      }

      id = R.id.message_detail_event_location_layout;
      LinearLayout messageDetailEventLocationLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageDetailEventLocationLayout == null) {
        break missingId;
      }

      id = R.id.message_detail_event_Time;
      TextView messageDetailEventTime = ViewBindings.findChildViewById(rootView, id);
      if (messageDetailEventTime == null) {
        break missingId;
      }

      id = R.id.message_detail_event_time_layout;
      LinearLayout messageDetailEventTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageDetailEventTimeLayout == null) {
        break missingId;
      }

      id = R.id.message_detail_fragment_header;
      // Only the header view itself is checked here; whatever it contains is not looked up.
      CampusDigitalHeader messageDetailFragmentHeader = ViewBindings.findChildViewById(rootView, id);
      if (messageDetailFragmentHeader == null) {
        break missingId;
      }

      id = R.id.message_detail_icon_santander_benefits;
      LinearLayout messageDetailIconSantanderBenefits = ViewBindings.findChildViewById(rootView, id);
      if (messageDetailIconSantanderBenefits == null) {
        break missingId;
      }

      id = R.id.message_detail_title;
      TextView messageDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (messageDetailTitle == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      // Most arguments are TextViews or LinearLayouts, so their positions must match the
      // constructor exactly; a swapped pair of the same type still compiles and binds the wrong
      // view to a field.
      return new MessageDetailFragmentBinding((ConstraintLayout) rootView, imageView2, imageView3,
          imageView5, imageView7, linearLayout5, messageDetailButton, messageDetailConstraintlayout,
          messageDetailContent, messageDetailEventDate, messageDetailEventDateLayout,
          messageDetailEventLocation, messageDetailEventLocationLayout, messageDetailEventTime,
          messageDetailEventTimeLayout, messageDetailFragmentHeader,
          messageDetailIconSantanderBenefits, messageDetailTitle, textView7);
    }
    // Example: a layout where everything exists except message_detail_title passes fifteen lookups
    // and stops at the sixteenth, so id holds that title id and the message ends with
    // package:id/message_detail_title. getResourceName throws Resources.NotFoundException if the
    // id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
