/*
 * View binding for fragment_payment_list. inflate builds the tree from the layout, and bind finds
 * the header, refresh layout, tag view and view pager under the LinearLayout root and hands them
 * to the private constructor. Each inflate goes through bind, so every binding holds all four
 * views or is never made.
 */
package net.cyritro.payments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.cyritro.campusdigitaluiresources.view.cdheader.CampusDigitalHeader;
import net.cyritro.payments.features.paymentslist.presentation.view.PaymentListTagView;

import net.cyritro.payments.R;

public final class FragmentPaymentListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CampusDigitalHeader fragmentPaymentListHeader;

  @NonNull
  public final SwipeRefreshLayout paymentListRefreshLayout;

  @NonNull
  public final PaymentListTagView paymentListTagView;

  @NonNull
  public final ViewPager2 paymentListViewpager;

  private FragmentPaymentListBinding(@NonNull LinearLayout rootView, @NonNull CampusDigitalHeader fragmentPaymentListHeader, @NonNull SwipeRefreshLayout paymentListRefreshLayout, @NonNull PaymentListTagView paymentListTagView, @NonNull ViewPager2 paymentListViewpager) {
    this.rootView = rootView;
    this.fragmentPaymentListHeader = fragmentPaymentListHeader;
    this.paymentListRefreshLayout = paymentListRefreshLayout;
    this.paymentListTagView = paymentListTagView;
    this.paymentListViewpager = paymentListViewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false here lets parent supply layout params without adding the view twice;
    // addView below attaches it when asked.
    View root = inflater.inflate(R.layout.fragment_payment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentListBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up, so after a break it names the first one missing.
    int id;
    missingId: {
      id = R.id.fragmentPaymentListHeader;
      CampusDigitalHeader fragmentPaymentListHeader = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPaymentListHeader == null) {
        break missingId;
      }

      // Views are checked in order. If the header is present but the refresh layout is not, the
      // break leaves id as paymentListRefreshLayout, and the message names it even if later views
      // are missing too.
      id = R.id.paymentListRefreshLayout;
      SwipeRefreshLayout paymentListRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentListRefreshLayout == null) {
        break missingId;
      }

      id = R.id.paymentListTagView;
      PaymentListTagView paymentListTagView = ViewBindings.findChildViewById(rootView, id);
      if (paymentListTagView == null) {
        break missingId;
      }

      id = R.id.paymentListViewpager;
      ViewPager2 paymentListViewpager = ViewBindings.findChildViewById(rootView, id);
      if (paymentListViewpager == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without a check, so another root type throws
      // ClassCastException.
      return new FragmentPaymentListBinding((LinearLayout) rootView, fragmentPaymentListHeader, paymentListRefreshLayout, paymentListTagView, paymentListViewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, since the @NonNull fields cannot be filled.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
