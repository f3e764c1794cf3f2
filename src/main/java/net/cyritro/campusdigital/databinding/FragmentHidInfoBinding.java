/*
 * Binds the fragment_hid_info layout, a ConstraintLayout root with two status containers, a
 * header, a link text, a status icon and text, and a RecyclerView. The two inflate overloads
 * create the view tree from the layout and feed it to bind. bind resolves the seven child ids one
 * after another and fills the final fields in one constructor call. Because every view is checked
 * before construction, any binding that exists has all seven views set.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyritro.campusdigitaluiresources.view.cdheader.CampusDigitalHeader;

import net.cyritro.campusdigital.R;

public final class FragmentHidInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clHidStatus;

  @NonNull
  public final ConstraintLayout clInformationError;

  @NonNull
  public final CampusDigitalHeader fragmentHidDetailHeader;

  @NonNull
  public final TextView hidLink;

  @NonNull
  public final ImageView ivHidStatus;

  @NonNull
  public final RecyclerView recyclerViewInfo;

  @NonNull
  public final TextView tvHidStatus;

  private FragmentHidInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHidStatus, @NonNull ConstraintLayout clInformationError,
      @NonNull CampusDigitalHeader fragmentHidDetailHeader, @NonNull TextView hidLink,
      @NonNull ImageView ivHidStatus, @NonNull RecyclerView recyclerViewInfo,
      @NonNull TextView tvHidStatus) {
    this.rootView = rootView;
    this.clHidStatus = clHidStatus;
    this.clInformationError = clInformationError;
    this.fragmentHidDetailHeader = fragmentHidDetailHeader;
    this.hidLink = hidLink;
    this.ivHidStatus = ivHidStatus;
    this.recyclerViewInfo = recyclerViewInfo;
    this.tvHidStatus = tvHidStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHidInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHidInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_hid_info, parent, false);
    // With attachToParent true, addView appends the inflated view to parent after inflation; a
    // null parent then throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHidInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Each step stores its id before the lookup, so after a break, id names exactly the view
      // that was missing, from clHidStatus through tvHidStatus.
      id = R.id.clHidStatus;
      ConstraintLayout clHidStatus = ViewBindings.findChildViewById(rootView, id);
      if (clHidStatus == null) {
        break missingId;
      }

      id = R.id.clInformationError;
      ConstraintLayout clInformationError = ViewBindings.findChildViewById(rootView, id);
      if (clInformationError == null) {
        break missingId;
      }

      id = R.id.fragmentHidDetailHeader;
      CampusDigitalHeader fragmentHidDetailHeader = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHidDetailHeader == null) {
        break missingId;
      }

      id = R.id.hidLink;
      TextView hidLink = ViewBindings.findChildViewById(rootView, id);
      if (hidLink == null) {
        break missingId;
      }

      id = R.id.ivHidStatus;
      ImageView ivHidStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivHidStatus == null) {
        break missingId;
      }

      id = R.id.recyclerViewInfo;
      // bind only locates the RecyclerView and assigns nothing to it.
      RecyclerView recyclerViewInfo = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewInfo == null) {
        break missingId;
      }

      id = R.id.tvHidStatus;
      TextView tvHidStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvHidStatus == null) {
        break missingId;
      }

      // The root cast comes last, so a wrong root type throws a ClassCastException only once all
      // seven children have been found.
      return new FragmentHidInfoBinding((ConstraintLayout) rootView, clHidStatus, clInformationError,
          fragmentHidDetailHeader, hidLink, ivHidStatus, recyclerViewInfo, tvHidStatus);
    }
    // getResourceName turns the numeric id left by the break into its package:type/name string for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
