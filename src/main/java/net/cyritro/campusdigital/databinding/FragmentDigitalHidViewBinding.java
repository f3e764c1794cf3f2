/*
 * Binds the fragment_digital_hid_view layout: a ConstraintLayout root with two informative
 * banners, a header, a scroll view and two included layouts, which are exposed as their own
 * binding objects. bind checks six ids in a fixed order and hands each included layout's root to
 * that layout's binding class. It builds the binding only when every lookup has found a view. A
 * missing id stops the scan at once and becomes a NullPointerException carrying that id's resource
 * name, so a view removed from the XML fails at bind time rather than at first use.
 */
package net.cyritro.campusdigital.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyritro.campusdigitaluiresources.view.banner.InformativeBanner;
import com.cyritro.campusdigitaluiresources.view.cdheader.CampusDigitalHeader;

import net.cyritro.campusdigital.R;

public final class FragmentDigitalHidViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final InformativeBanner bannerInfoBluetooth;

  @NonNull
  public final InformativeBanner bannerInfoNFC;

  @NonNull
  public final CampusDigitalHeader fragmentDigitalHidHeader;

  /**
   * Holds a binding object for the included layout rather than a View; bind builds it from the
   * view found under the include's id.
   */
  @NonNull
  public final FragmentHidLoadingViewBinding lFragmentHidLoadingView;

  @NonNull
  public final FragmentHidMainBinding lFragmentHidMain;

  @NonNull
  public final ScrollView scroll;

  private FragmentDigitalHidViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull InformativeBanner bannerInfoBluetooth, @NonNull InformativeBanner bannerInfoNFC,
      @NonNull CampusDigitalHeader fragmentDigitalHidHeader,
      @NonNull FragmentHidLoadingViewBinding lFragmentHidLoadingView,
      @NonNull FragmentHidMainBinding lFragmentHidMain, @NonNull ScrollView scroll) {
    this.rootView = rootView;
    this.bannerInfoBluetooth = bannerInfoBluetooth;
    this.bannerInfoNFC = bannerInfoNFC;
    this.fragmentDigitalHidHeader = fragmentDigitalHidHeader;
    this.lFragmentHidLoadingView = lFragmentHidLoadingView;
    this.lFragmentHidMain = lFragmentHidMain;
    this.scroll = scroll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDigitalHidViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDigitalHidViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_digital_hid_view, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDigitalHidViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order: if both bannerInfoNFC and scroll are missing, the exception
      // names bannerInfoNFC, because the scan stops at the first gap.
      id = R.id.bannerInfoBluetooth;
      InformativeBanner bannerInfoBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (bannerInfoBluetooth == null) {
        break missingId;
      }

      id = R.id.bannerInfoNFC;
      InformativeBanner bannerInfoNFC = ViewBindings.findChildViewById(rootView, id);
      if (bannerInfoNFC == null) {
        break missingId;
      }

      id = R.id.fragmentDigitalHidHeader;
      CampusDigitalHeader fragmentDigitalHidHeader = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDigitalHidHeader == null) {
        break missingId;
      }

      id = R.id.lFragmentHidLoadingView;
      // The include is fetched as a plain View, since its concrete root type is handled by its own
      // binding class.
      View lFragmentHidLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (lFragmentHidLoadingView == null) {
        break missingId;
      }
      // Wrapping happens right after the null check, so the nested bind always receives a non-null
      // view before the later ids are looked at.
      FragmentHidLoadingViewBinding binding__lFragmentHidLoadingView = FragmentHidLoadingViewBinding.bind(lFragmentHidLoadingView);

      id = R.id.lFragmentHidMain;
      View lFragmentHidMain = ViewBindings.findChildViewById(rootView, id);
      if (lFragmentHidMain == null) {
        break missingId;
      }
      FragmentHidMainBinding binding__lFragmentHidMain = FragmentHidMainBinding.bind(lFragmentHidMain);

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      // The root is cast here without a lookup; a root that is not a ConstraintLayout throws a
      // ClassCastException only at this point, after every child has been found.
      return new FragmentDigitalHidViewBinding((ConstraintLayout) rootView, bannerInfoBluetooth,
          bannerInfoNFC, fragmentDigitalHidHeader, binding__lFragmentHidLoadingView,
          binding__lFragmentHidMain, scroll);
    }
    // id holds whichever of the six ids was assigned last before the break, and getResourceName
    // gives its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
