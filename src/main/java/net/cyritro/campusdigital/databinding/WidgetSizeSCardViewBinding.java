/*
 * Gives typed access to the children of the small-size card layout so callers skip repeated id
 * lookups. Both inflate overloads build the tree from the layout resource and pass its root to
 * bind. bind looks up eight children by id in a fixed order and either returns a binding holding
 * all of them or throws, naming the first id it could not find. Every field is set once in the
 * private constructor and never reassigned, and getRoot returns the ConstraintLayout at the top of
 * the tree.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.cyritro.campusdigital.R;

public final class WidgetSizeSCardViewBinding implements ViewBinding {
  /**
   * Root of the bound tree; bind casts the given view to ConstraintLayout, so a root of any other
   * type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout widgetCardSizeSFrameLayout;

  @NonNull
  public final CardView widgetCardViewSizeS;

  @NonNull
  public final ImageView widgetSizeSIcon;

  @NonNull
  public final TextView widgetSizeSLabelBadge;

  @NonNull
  public final TextView widgetSizeSLabelTextView;

  @NonNull
  public final TextView widgetSizeSLabelTextViewBack;

  @NonNull
  public final ProgressBar widgetSizeSProgress;

  @NonNull
  public final TextView widgetSizeSTitle;

  /**
   * Private, so instances come only from bind, which reaches this call only after all eight
   * lookups returned non-null views.
   */
  private WidgetSizeSCardViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout widgetCardSizeSFrameLayout, @NonNull CardView widgetCardViewSizeS,
      @NonNull ImageView widgetSizeSIcon, @NonNull TextView widgetSizeSLabelBadge,
      @NonNull TextView widgetSizeSLabelTextView, @NonNull TextView widgetSizeSLabelTextViewBack,
      @NonNull ProgressBar widgetSizeSProgress, @NonNull TextView widgetSizeSTitle) {
    this.rootView = rootView;
    this.widgetCardSizeSFrameLayout = widgetCardSizeSFrameLayout;
    this.widgetCardViewSizeS = widgetCardViewSizeS;
    this.widgetSizeSIcon = widgetSizeSIcon;
    this.widgetSizeSLabelBadge = widgetSizeSLabelBadge;
    this.widgetSizeSLabelTextView = widgetSizeSLabelTextView;
    this.widgetSizeSLabelTextViewBack = widgetSizeSLabelTextViewBack;
    this.widgetSizeSProgress = widgetSizeSProgress;
    this.widgetSizeSTitle = widgetSizeSTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetSizeSCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is left detached; the
    // caller must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetSizeSCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes the call return the layout's own root instead of
    // the parent, which bind needs; parent only supplies layout params here. If attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.widget_size_s_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetSizeSCardViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    // Each failed lookup breaks out of this block to the code after it, where id still holds the
    // id that failed; only the path where every view is found returns from inside.
    missingId: {
      id = R.id.widget_card_size_s_frameLayout;
      FrameLayout widgetCardSizeSFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (widgetCardSizeSFrameLayout == null) {
        break missingId;
      }

      id = R.id.widget_cardView_size_s;
      CardView widgetCardViewSizeS = ViewBindings.findChildViewById(rootView, id);
      if (widgetCardViewSizeS == null) {
        break missingId;
      }

      id = R.id.widget_size_s_icon;
      ImageView widgetSizeSIcon = ViewBindings.findChildViewById(rootView, id);
      if (widgetSizeSIcon == null) {
        break missingId;
      }

      id = R.id.widget_size_s_label_badge;
      TextView widgetSizeSLabelBadge = ViewBindings.findChildViewById(rootView, id);
      if (widgetSizeSLabelBadge == null) {
        break missingId;
      }

      id = R.id.widget_size_s_label_TextView;
      TextView widgetSizeSLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (widgetSizeSLabelTextView == null) {
        break missingId;
      }

      id = R.id.widget_size_s_label_TextViewBack;
      TextView widgetSizeSLabelTextViewBack = ViewBindings.findChildViewById(rootView, id);
      if (widgetSizeSLabelTextViewBack == null) {
        break missingId;
      }

      id = R.id.widget_size_s_progress;
      ProgressBar widgetSizeSProgress = ViewBindings.findChildViewById(rootView, id);
      if (widgetSizeSProgress == null) {
        break missingId;
      }

      id = R.id.widget_size_s_title;
      TextView widgetSizeSTitle = ViewBindings.findChildViewById(rootView, id);
      if (widgetSizeSTitle == null) {
        break missingId;
      }

      // The cast holds only when the layout's top element is a ConstraintLayout.
      return new WidgetSizeSCardViewBinding((ConstraintLayout) rootView,
          widgetCardSizeSFrameLayout, widgetCardViewSizeS, widgetSizeSIcon, widgetSizeSLabelBadge,
          widgetSizeSLabelTextView, widgetSizeSLabelTextViewBack, widgetSizeSProgress,
          widgetSizeSTitle);
    }
    // getResourceName turns the numeric id into its resource name so the message shows a readable
    // id; it throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
