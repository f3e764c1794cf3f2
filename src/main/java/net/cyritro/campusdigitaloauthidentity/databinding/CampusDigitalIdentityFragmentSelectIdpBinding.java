/*
 * Holds the title and description text views and the IdP list of the selection fragment layout.
 * inflate loads the layout unattached, optionally adds it to the parent, and hands it to bind.
 * bind looks up each child by id in a fixed order and builds the binding only when all three are
 * found; otherwise it throws, naming the first id that was not found.
 */
package net.cyritro.campusdigitaloauthidentity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.cyritro.campusdigitaloauthidentity.R;

public final class CampusDigitalIdentityFragmentSelectIdpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cdSelectIdpTvDescription;

  @NonNull
  public final TextView cdSelectIdpTvTitle;

  @NonNull
  public final RecyclerView rvIdpList;

  private CampusDigitalIdentityFragmentSelectIdpBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cdSelectIdpTvDescription, @NonNull TextView cdSelectIdpTvTitle,
      @NonNull RecyclerView rvIdpList) {
    this.rootView = rootView;
    this.cdSelectIdpTvDescription = cdSelectIdpTvDescription;
    this.cdSelectIdpTvTitle = cdSelectIdpTvTitle;
    this.rvIdpList = rvIdpList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CampusDigitalIdentityFragmentSelectIdpBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CampusDigitalIdentityFragmentSelectIdpBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding afterwards keeps root as the layout's own root for bind;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.campus_digital_identity_fragment_select_idp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CampusDigitalIdentityFragmentSelectIdpBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    // A break anywhere in this labeled block skips the constructor and goes to the error path.
    // Example: if the description is found but the title is not, id is still
    // R.id.cd_select_idp_tv_title when the block exits, so the message names the title.
    missingId: {
      id = R.id.cd_select_idp_tv_description;
      TextView cdSelectIdpTvDescription = ViewBindings.findChildViewById(rootView, id);
      if (cdSelectIdpTvDescription == null) {
        break missingId;
      }

      id = R.id.cd_select_idp_tv_title;
      TextView cdSelectIdpTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (cdSelectIdpTvTitle == null) {
        break missingId;
      }

      id = R.id.rv_idp_list;
      RecyclerView rvIdpList = ViewBindings.findChildViewById(rootView, id);
      if (rvIdpList == null) {
        break missingId;
      }

      // This is reached only when all three lookups succeed, and the root must be a
      // ConstraintLayout or the cast throws.
      return new CampusDigitalIdentityFragmentSelectIdpBinding((ConstraintLayout) rootView,
          cdSelectIdpTvDescription, cdSelectIdpTvTitle, rvIdpList);
    }
    // The numeric id is turned into its full resource name so the NullPointerException message
    // says which view is absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
