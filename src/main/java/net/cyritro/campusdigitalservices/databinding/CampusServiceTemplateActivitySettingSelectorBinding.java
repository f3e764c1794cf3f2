/*
 * Wraps a ConstraintLayout-rooted layout, giving typed access to its RecyclerView list and its
 * custom header view. inflate builds the view tree and passes the root to bind. bind looks up
 * rv_list first and then template_setting_selector_header, returning a binding only when both are
 * found and otherwise throwing with the first missing id's resource name.
 */
package net.cyritro.campusdigitalservices.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyritro.campusdigitaluiresources.view.cdheader.CampusDigitalHeader;

import net.cyritro.campusdigitalservices.R;

/**
 * Binds the header and list of the settings menus.
 */
public final class CampusServiceTemplateActivitySettingSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final CampusDigitalHeader templateSettingSelectorHeader;

  private CampusServiceTemplateActivitySettingSelectorBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvList, @NonNull CampusDigitalHeader templateSettingSelectorHeader) {
    this.rootView = rootView;
    this.rvList = rvList;
    this.templateSettingSelectorHeader = templateSettingSelectorHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CampusServiceTemplateActivitySettingSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CampusServiceTemplateActivitySettingSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false and attached separately so that bind runs on
    // the layout's own root. If the inflater attached it, inflate would return parent instead.
    View root = inflater.inflate(R.layout.campus_service_template_activity_setting_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CampusServiceTemplateActivitySettingSelectorBinding bind(@NonNull View rootView) {
    // id holds the first missing view when the block is left.
    int id;
    // If both views are absent, only rv_list is reported, since its check runs first and breaks
    // out before the header is searched.
    missingId: {
      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.template_setting_selector_header;
      CampusDigitalHeader templateSettingSelectorHeader = ViewBindings.findChildViewById(rootView, id);
      if (templateSettingSelectorHeader == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, list then header, and both are already known to
      // be non-null.
      return new CampusServiceTemplateActivitySettingSelectorBinding((ConstraintLayout) rootView, rvList, templateSettingSelectorHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
