/*
 * Binds the views of the size-M widget card layout to typed fields. The inflate overloads build
 * the view tree and hand its root to bind. bind looks up each required child by id in a fixed
 * order and stops at the first one absent. The description area is a nested layout: its view is
 * found here and passed on to WidgetSizeMDescriptionBinding.bind, so the card binding holds a
 * complete description binding as well.
 */
package net.cyritro.campusdigital.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.cyritro.campusdigital.R;

/**
 * Binding for R.layout.widget_size_m_card_view: the size-M widget card.
 */
public final class WidgetSizeMCardViewBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot; bind casts the view it is given to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivSizeMIcon;

  @NonNull
  public final ImageView ivSizeMIconBackground;

  @NonNull
  public final ProgressBar pbWidgetDebts;

  @NonNull
  public final FrameLayout widgetCardSizeMFrameLayout;

  @NonNull
  public final CardView widgetCardView;

  /**
   * A binding of its own over the nested description layout, not a view; its root is the view with
   * id widget_size_m_description.
   */
  @NonNull
  public final WidgetSizeMDescriptionBinding widgetSizeMDescription;

  @NonNull
  public final TextView widgetSizeMLabelBadgeHid;

  @NonNull
  public final TextView widgetSizeMLabelTextView;

  @NonNull
  public final TextView widgetSizeMLabelTextViewBack;

  @NonNull
  public final TextView widgetSizeMTitle;

  @NonNull
  public final TextView widgetSizeMWidgetTitle;

  private WidgetSizeMCardViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivSizeMIcon, @NonNull ImageView ivSizeMIconBackground, @NonNull ProgressBar pbWidgetDebts, @NonNull FrameLayout widgetCardSizeMFrameLayout, @NonNull CardView widgetCardView, @NonNull WidgetSizeMDescriptionBinding widgetSizeMDescription, @NonNull TextView widgetSizeMLabelBadgeHid, @NonNull TextView widgetSizeMLabelTextView, @NonNull TextView widgetSizeMLabelTextViewBack, @NonNull TextView widgetSizeMTitle, @NonNull TextView widgetSizeMWidgetTitle) {
    this.rootView = rootView;
    this.ivSizeMIcon = ivSizeMIcon;
    this.ivSizeMIconBackground = ivSizeMIconBackground;
    this.pbWidgetDebts = pbWidgetDebts;
    this.widgetCardSizeMFrameLayout = widgetCardSizeMFrameLayout;
    this.widgetCardView = widgetCardView;
    this.widgetSizeMDescription = widgetSizeMDescription;
    this.widgetSizeMLabelBadgeHid = widgetSizeMLabelBadgeHid;
    this.widgetSizeMLabelTextView = widgetSizeMLabelTextView;
    this.widgetSizeMLabelTextViewBack = widgetSizeMLabelTextViewBack;
    this.widgetSizeMTitle = widgetSizeMTitle;
    this.widgetSizeMWidgetTitle = widgetSizeMWidgetTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetSizeMCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetSizeMCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the layout root is returned; the parent, if any, still supplies
    // layout parameters.
    View root = inflater.inflate(R.layout.widget_size_m_card_view, parent, false);
    // Attaching by hand needs a non-null parent when the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetSizeMCardViewBinding bind(@NonNull View rootView) {
    // The id of the lookup in progress; when a lookup fails it still holds that id for the
    // message.
    int id;
    // Every failed lookup breaks to the throw after this block, so the constructor only runs once
    // all eleven children are found. For example, if the title is the only missing view, the nine
    // lookups before it succeed and the message names widget_size_m_title.
    missingId: {
      id = R.id.iv_size_m_icon;
      ImageView ivSizeMIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSizeMIcon == null) {
        break missingId;
      }

      id = R.id.iv_size_m_icon_background;
      ImageView ivSizeMIconBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivSizeMIconBackground == null) {
        break missingId;
      }

      id = R.id.pb_widget_debts;
      ProgressBar pbWidgetDebts = ViewBindings.findChildViewById(rootView, id);
      if (pbWidgetDebts == null) {
        break missingId;
      }

      id = R.id.widget_card_size_m_frameLayout;
      FrameLayout widgetCardSizeMFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (widgetCardSizeMFrameLayout == null) {
        break missingId;
      }

      id = R.id.widget_cardView;
      CardView widgetCardView = ViewBindings.findChildViewById(rootView, id);
      if (widgetCardView == null) {
        break missingId;
      }

      id = R.id.widget_size_m_description;
      // Typed as a plain View; the nested bind below does its own typed lookups and casts this
      // view to ConstraintLayout.
      View widgetSizeMDescription_ = ViewBindings.findChildViewById(rootView, id);
      if (widgetSizeMDescription_ == null) {
        break missingId;
      }
      // A child missing inside the description layout makes this nested bind throw its own
      // exception naming that child, instead of breaking out here; the lookups after it are then
      // not made.
      WidgetSizeMDescriptionBinding widgetSizeMDescription = WidgetSizeMDescriptionBinding.bind(widgetSizeMDescription_);

      id = R.id.widget_size_m_label_badge_hid;
      TextView widgetSizeMLabelBadgeHid = ViewBindings.findChildViewById(rootView, id);
      if (widgetSizeMLabelBadgeHid == null) {
        break missingId;
      }

      id = R.id.widget_size_m_label_TextView;
      TextView widgetSizeMLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (widgetSizeMLabelTextView == null) {
        break missingId;
      }

      id = R.id.widget_size_m_label_TextViewBack;
      TextView widgetSizeMLabelTextViewBack = ViewBindings.findChildViewById(rootView, id);
      if (widgetSizeMLabelTextViewBack == null) {
        break missingId;
      }

      id = R.id.widget_size_m_title;
      TextView widgetSizeMTitle = ViewBindings.findChildViewById(rootView, id);
      if (widgetSizeMTitle == null) {
        break missingId;
      }

      id = R.id.widget_size_m_widget_title;
      TextView widgetSizeMWidgetTitle = ViewBindings.findChildViewById(rootView, id);
      if (widgetSizeMWidgetTitle == null) {
        break missingId;
      }

      // The root cast runs last, after every child lookup has succeeded.
      return new WidgetSizeMCardViewBinding((FrameLayout) rootView, ivSizeMIcon, ivSizeMIconBackground, pbWidgetDebts, widgetCardSizeMFrameLayout, widgetCardView, widgetSizeMDescription, widgetSizeMLabelBadgeHid, widgetSizeMLabelTextView, widgetSizeMLabelTextViewBack, widgetSizeMTitle, widgetSizeMWidgetTitle);
    }
    // Converts the failed id into its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
