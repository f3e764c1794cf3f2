/*
 * Maps pager positions to tabs, each with its title and the payment statuses it shows.
 */
package net.cyritro.payments.features.paymentslist.presentation.model

import androidx.annotation.StringRes
import net.cyritro.payments.R
import net.cyritro.payments.features.paymentdetail.domain.model.PaymentStatus

/**
 * The tabs of the list, by position, and the statuses each one shows.
 */
enum class PaymentsTagEnum(
    val position: Int,
    @StringRes val tagNameResource: Int,
    val statuses: List<PaymentStatus>
) {
    /**
     * PENDING and HISTORY together list all six statuses, each once, so every payment lands in
     * exactly one tab.
     */
    PENDING(
        0,
        R.string.payments_tag_pending,
        listOf(PaymentStatus.Pending, PaymentStatus.Processing, PaymentStatus.Blocked)
    ),
    HISTORY(
        1,
        R.string.payments_tag_history,
        listOf(PaymentStatus.Paid, PaymentStatus.Expired, PaymentStatus.Unknown)
    );

    companion object {
        /**
         * Matches the position field, not the ordinal; any position without a tag, such as 2,
         * returns null.
         */
        fun findTagWithPosition(position: Int): PaymentsTagEnum? =
            values().firstOrNull { it.position == position }

        @StringRes
        fun findTagNameResourceWithPosition(position: Int): Int? =
            findTagWithPosition(position)?.tagNameResource
    }
}
