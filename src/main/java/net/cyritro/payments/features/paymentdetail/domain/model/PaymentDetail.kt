package net.cyritro.payments.features.paymentdetail.domain.model

/**
 * Domain form of one payment. Expiration and paid-at dates may be null.
 */
data class PaymentDetail(
    val reference: String,
    val concept: String,
    val amount: String,
    val expirationDate: String?,
    val currency: String,
    val status: PaymentStatus,
    val paidAt: String?,
    val additionalDataList: List<AdditionalData>
)
