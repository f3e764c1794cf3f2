/*
 * Binds the fragment_prelogin_first layout to typed references for a main button, an image, a text
 * view and the root ConstraintLayout. Both inflate overloads inflate the layout and then pass it
 * to bind. bind looks up each required child by ID and throws on the first one it cannot find, so
 * any instance it returns holds all four views. The root is exposed twice, through getRoot and
 * through preloginFirstContainer, and both refer to the same object.
 */
package net.cyritro.campusdigital.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyritro.campusdigitaluiresources.view.cdbutton.CampusDigitalButton;

import net.cyritro.campusdigital.R;

public final class FragmentPreloginFirstBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CampusDigitalButton btMain;

  @NonNull
  public final ImageView imageEntity;

  /**
   * Same object as rootView: bind takes it by casting the root itself, not by searching the root's
   * children.
   */
  @NonNull
  public final ConstraintLayout preloginFirstContainer;

  @NonNull
  public final TextView tvMainText;

  private FragmentPreloginFirstBinding(@NonNull ConstraintLayout rootView,
      @NonNull CampusDigitalButton btMain, @NonNull ImageView imageEntity,
      @NonNull ConstraintLayout preloginFirstContainer, @NonNull TextView tvMainText) {
    this.rootView = rootView;
    this.btMain = btMain;
    this.imageEntity = imageEntity;
    this.preloginFirstContainer = preloginFirstContainer;
    this.tvMainText = tvMainText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPreloginFirstBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the inflater cannot build layout params from a
    // container for the new root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreloginFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done by hand below. The parent
    // is still passed so the inflater can build matching layout params. When attachToParent is
    // true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.fragment_prelogin_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPreloginFirstBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves id naming the first view
    // not found. For example, if bt_main exists but imageEntity does not, the exception names
    // imageEntity, and tv_main_text is never checked.
    missingId: {
      id = R.id.bt_main;
      CampusDigitalButton btMain = ViewBindings.findChildViewById(rootView, id);
      if (btMain == null) {
        break missingId;
      }

      id = R.id.imageEntity;
      ImageView imageEntity = ViewBindings.findChildViewById(rootView, id);
      if (imageEntity == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches only beneath the root, so the root is cast here
      // instead. A root that is not a ConstraintLayout fails with ClassCastException.
      ConstraintLayout preloginFirstContainer = (ConstraintLayout) rootView;

      id = R.id.tv_main_text;
      TextView tvMainText = ViewBindings.findChildViewById(rootView, id);
      if (tvMainText == null) {
        break missingId;
      }

      return new FragmentPreloginFirstBinding((ConstraintLayout) rootView, btMain, imageEntity,
          preloginFirstContainer, tvMainText);
    }
    // Turns the numeric ID left by the failed step into its resource name, so the exception
    // message shows a readable identifier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
