/*
 * Binds the item_hid_info layout to its root ConstraintLayout and three AppCompatTextView
 * children. Both inflate overloads inflate the layout and then call bind. bind looks up the three
 * text views in a fixed order and throws on the first one it cannot find, so any returned instance
 * holds all three. None of the fields aliases the root; the root is reached only through getRoot.
 */
package net.cyritro.campusdigital.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.cyritro.campusdigital.R;

public final class ItemHidInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * All three text fields are AppCompatTextView, so the layout must supply views of that type for
   * these IDs.
   */
  @NonNull
  public final AppCompatTextView tvDateGeneration;

  @NonNull
  public final AppCompatTextView tvKeyLabel;

  @NonNull
  public final AppCompatTextView tvKeyNumber;

  private ItemHidInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvDateGeneration, @NonNull AppCompatTextView tvKeyLabel,
      @NonNull AppCompatTextView tvKeyNumber) {
    this.rootView = rootView;
    this.tvDateGeneration = tvDateGeneration;
    this.tvKeyLabel = tvKeyLabel;
    this.tvKeyNumber = tvKeyNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHidInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so no layout params from a container are applied
    // to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHidInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens through addView below, never inside the inflater. The parent only
    // supplies layout params and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_hid_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHidInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its ID in id before searching, so a break leaves id naming the missing
    // view. For example, if only tvKeyNumber is absent, the first two lookups succeed and the
    // exception names tvKeyNumber.
    missingId: {
      id = R.id.tvDateGeneration;
      AppCompatTextView tvDateGeneration = ViewBindings.findChildViewById(rootView, id);
      if (tvDateGeneration == null) {
        break missingId;
      }

      id = R.id.tvKeyLabel;
      AppCompatTextView tvKeyLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyLabel == null) {
        break missingId;
      }

      id = R.id.tvKeyNumber;
      AppCompatTextView tvKeyNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyNumber == null) {
        break missingId;
      }

      // The root is cast here. If it is not a ConstraintLayout, ClassCastException is thrown even
      // though all three lookups succeeded.
      return new ItemHidInfoBinding((ConstraintLayout) rootView, tvDateGeneration, tvKeyLabel,
          tvKeyNumber);
    }
    // Converts the recorded ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
