/*
 * Turns the Gson detail envelope into a PaymentDetail by copying the data fields in order and
 * parsing the status string, while the result block is left unused.
 */
package net.cyritro.payments.features.paymentdetail.domain.model

import net.cyritro.payments.features.paymentdetail.data.response.ServerPaymentDetailResponse

fun ServerPaymentDetailResponse.toDomain(): PaymentDetail {
    return PaymentDetail(
        data.reference,
        data.concept,
        data.amount,
        data.expirationDate,
        data.currency,
        data.status.toPaymentStatus(),
        data.paidAt,
        data.additionalData as List<AdditionalData>
    )
}

fun String.toPaymentStatus(): PaymentStatus {
    // Matching is exact and case-sensitive, so "Paid" or any unlisted value becomes Unknown.
    return when (this) {
        "expired" -> PaymentStatus.Expired
        "pending" -> PaymentStatus.Pending
        "blocked" -> PaymentStatus.Blocked
        "paid" -> PaymentStatus.Paid
        "processing" -> PaymentStatus.Processing
        else -> PaymentStatus.Unknown
    }
}
