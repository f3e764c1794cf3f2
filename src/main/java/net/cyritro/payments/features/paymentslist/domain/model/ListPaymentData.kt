/*
 * Payments for the list screen, in the order the server mapping produced them.
 */
package net.cyritro.payments.features.paymentslist.domain.model

import net.cyritro.payments.features.paymentdetail.domain.model.PaymentDetail

data class ListPaymentData(
    val paymentsList: List<PaymentDetail>
)
