/*
 * Shows one tab's payments as rows and reports taps through PaymentItemClick. The list is fixed
 * when the adapter is built, so new data needs a new adapter; the pager adapter makes one on each
 * page bind.
 */
package net.cyritro.payments.features.paymentslist.presentation.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import net.cyritro.payments.R
import net.cyritro.payments.features.paymentdetail.domain.model.PaymentDetail
import net.cyritro.payments.features.paymentdetail.domain.model.PaymentStatus

/**
 * The payments of one tab. Only a pending payment can be tapped: it opens its payment page.
 */
class PaymentListRecyclerViewAdapter(
    private val payments: List<PaymentDetail>,
    private val paymentItemClick: PaymentItemClick
) : RecyclerView.Adapter<PaymentListRecyclerViewAdapter.PaymentViewHolder>() {

    interface PaymentItemClick {
        /**
         * From this adapter needCallUrlPayment is always true.
         */
        fun onClickPaymentItem(reference: String, needCallUrlPayment: Boolean)
    }

    /**
     * Finds the four text views once per inflated row, so each bind only sets text.
     */
    class PaymentViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val concept: TextView = view.findViewById(R.id.paymentItemConcept)
        val amount: TextView = view.findViewById(R.id.paymentItemAmount)
        val date: TextView = view.findViewById(R.id.paymentItemDate)
        val status: TextView = view.findViewById(R.id.paymentItemStatus)
    }

    /**
     * attachToRoot is false because RecyclerView adds the row itself; passing the parent still
     * applies the item layout's params.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PaymentViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.payment_list_item, parent, false)
    )

    override fun getItemCount() = payments.size

    override fun onBindViewHolder(holder: PaymentViewHolder, position: Int) {
        val payment = payments[position]
        val context = holder.itemView.context
        holder.concept.text = payment.concept
        holder.amount.text = context.getString(R.string.payment_item_amount, payment.amount, payment.currency)
        // Paid payments show when they were paid; the others when they expire.
        holder.date.text = if (payment.status == PaymentStatus.Paid) {
            // A paid payment without paidAt, or an unpaid one without expirationDate, gets null
            // text, which clears the date view.
            payment.paidAt?.let { context.getString(R.string.payment_item_paid_at, it) }
        } else {
            payment.expirationDate?.let { context.getString(R.string.payment_item_expiration, it) }
        }
        holder.status.text = context.getString(statusName(payment.status))
        // Set on every bind, null included, because a recycled row that last showed a pending
        // payment would otherwise keep its old listener.
        holder.itemView.setOnClickListener(if (payment.status == PaymentStatus.Pending) {
            View.OnClickListener { paymentItemClick.onClickPaymentItem(payment.reference, true) }
        } else null)
    }

    /**
     * A when over all six statuses with no else, so a new status will not compile until it gets a
     * label.
     */
    private fun statusName(status: PaymentStatus) = when (status) {
        PaymentStatus.Expired -> R.string.payment_status_expired
        PaymentStatus.Pending -> R.string.payment_status_pending
        PaymentStatus.Blocked -> R.string.payment_status_blocked
        PaymentStatus.Paid -> R.string.payment_status_paid
        PaymentStatus.Processing -> R.string.payment_status_processing
        PaymentStatus.Unknown -> R.string.payment_status_unknown
    }
}
