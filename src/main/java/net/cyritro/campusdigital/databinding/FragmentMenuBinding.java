/*
 * Binds the fragment_menu layout: a FrameLayout root containing a ConstraintLayout, a profile row
 * with entity and user images, a logout row and a RecyclerView. bind resolves six child ids in
 * order and takes the root itself as menuFragmentParentFr, while inflate only builds the tree and
 * delegates to bind. A binding is created only when every id resolves; otherwise the first missing
 * one is reported in a NullPointerException.
 */
package net.cyritro.campusdigital.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.cyritro.campusdigital.R;

public final class FragmentMenuBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout fragmenMenuParent;

  @NonNull
  public final LinearLayout fragmentMenuLayoutProfile;

  @NonNull
  public final ImageView imageEntity;

  @NonNull
  public final ImageView imageUser;

  @NonNull
  public final LinearLayout lyLogout;

  /**
   * Not looked up: this is the root view itself, also returned by getRoot().
   */
  @NonNull
  public final FrameLayout menuFragmentParentFr;

  @NonNull
  public final RecyclerView rvMenu;

  private FragmentMenuBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout fragmenMenuParent,
      @NonNull LinearLayout fragmentMenuLayoutProfile, @NonNull ImageView imageEntity,
      @NonNull ImageView imageUser, @NonNull LinearLayout lyLogout,
      @NonNull FrameLayout menuFragmentParentFr, @NonNull RecyclerView rvMenu) {
    this.rootView = rootView;
    this.fragmenMenuParent = fragmenMenuParent;
    this.fragmentMenuLayoutProfile = fragmentMenuLayoutProfile;
    this.imageEntity = imageEntity;
    this.imageUser = imageUser;
    this.lyLogout = lyLogout;
    this.menuFragmentParentFr = menuFragmentParentFr;
    this.rvMenu = rvMenu;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_menu, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMenuBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Views are matched only by id, so a view of a different class under this id fails the cast
      // from findChildViewById with a ClassCastException.
      id = R.id.fragmen_menu_parent;
      ConstraintLayout fragmenMenuParent = ViewBindings.findChildViewById(rootView, id);
      if (fragmenMenuParent == null) {
        break missingId;
      }

      id = R.id.fragment_menu_layout_profile;
      LinearLayout fragmentMenuLayoutProfile = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMenuLayoutProfile == null) {
        break missingId;
      }

      id = R.id.image_entity;
      ImageView imageEntity = ViewBindings.findChildViewById(rootView, id);
      if (imageEntity == null) {
        break missingId;
      }

      id = R.id.image_user;
      ImageView imageUser = ViewBindings.findChildViewById(rootView, id);
      if (imageUser == null) {
        break missingId;
      }

      id = R.id.ly_logout;
      LinearLayout lyLogout = ViewBindings.findChildViewById(rootView, id);
      if (lyLogout == null) {
        break missingId;
      }

      // The root is cast before rv_menu is checked, so a wrong root type is reported as a
      // ClassCastException even when rv_menu is also missing.
      FrameLayout menuFragmentParentFr = (FrameLayout) rootView;

      id = R.id.rv_menu;
      RecyclerView rvMenu = ViewBindings.findChildViewById(rootView, id);
      if (rvMenu == null) {
        break missingId;
      }

      return new FragmentMenuBinding((FrameLayout) rootView, fragmenMenuParent,
          fragmentMenuLayoutProfile, imageEntity, imageUser, lyLogout, menuFragmentParentFr, rvMenu
          );
    }
    // Only ids assigned before the break can appear here; the root cast never sets id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
