package net.cyritro.payments.features.paymentslist.presentation

import net.cyritro.payments.features.paymentdetail.domain.model.PaymentDetail
import net.cyritro.payments.features.paymentslist.presentation.model.PaymentsTagEnum

/**
 * Holds the last payments received and splits them among the tabs, keeping the server's order.
 */
class PaymentListController {

    private var paymentList: List<PaymentDetail> = emptyList()

    fun updatePaymentList(paymentList: List<PaymentDetail>) {
        this.paymentList = paymentList
    }

    fun getPaymentList(position: Int): List<PaymentDetail> {
        val tag = PaymentsTagEnum.findTagWithPosition(position) ?: return emptyList()
        return paymentList.filter { it.status in tag.statuses }
    }
}
