/*
 * Backs a pager with one RecyclerView page per PaymentsTagEnum entry. Each bind asks
 * PaymentListController for the payments of that position and gives the page a fresh row adapter,
 * so the controller is the only state the pages share.
 */
package net.cyritro.payments.features.paymentslist.presentation.adapter

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import net.cyritro.payments.features.paymentslist.presentation.PaymentListController
import net.cyritro.payments.features.paymentslist.presentation.PaymentsInterface
import net.cyritro.payments.features.paymentslist.presentation.model.PaymentsTagEnum

/**
 * One page per tab, each a list of that tab's payments from the controller.
 */
class PaymentListViewPagerAdapter(
    private val activity: FragmentActivity,
    paymentsInterface: PaymentsInterface,
    private val paymentListController: PaymentListController,
    private val paymentItemClick: PaymentListRecyclerViewAdapter.PaymentItemClick,
    navController: NavController
) : RecyclerView.Adapter<PaymentListViewPagerAdapter.PageViewHolder>() {

    class PageViewHolder(val recyclerView: RecyclerView) : RecyclerView.ViewHolder(recyclerView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PageViewHolder(
        RecyclerView(activity).apply {
            /**
             * Each page fills the pager in both directions.
             */
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
            layoutManager = LinearLayoutManager(activity)
        }
    )

    /**
     * Two tags, so two pages: position 0 is PENDING and position 1 is HISTORY.
     */
    override fun getItemCount() = PaymentsTagEnum.values().size

    override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
        // A position with no matching tag gets an empty list from the controller.
        holder.recyclerView.adapter = PaymentListRecyclerViewAdapter(
            paymentListController.getPaymentList(position), paymentItemClick
        )
    }

    /**
     * Called when the controller holds new payments.
     */
    fun updateListPayment() {
        // Every page reads the one controller list, so all pages are rebound; call this after
        // updatePaymentList.
        notifyDataSetChanged()
    }
}
