package net.cyritro.payments.features.paymentdetail.data.response

import com.google.gson.annotations.SerializedName
import net.cyritro.payments.features.paymentdetail.domain.model.AdditionalData

/**
 * One payment as the server sends it; status is one of expired, pending, blocked, paid,
 * processing.
 */
data class ServerPaymentDetailDataResponse(
    @SerializedName("reference")
    val reference: String,
    @SerializedName("concept")
    val concept: String,
    @SerializedName("amount")
    val amount: String,
    @SerializedName("expirationDate")
    val expirationDate: String?,
    @SerializedName("currency")
    val currency: String,
    @SerializedName("status")
    val status: String,
    @SerializedName("paidAt")
    val paidAt: String?,
    @SerializedName("additionalData")
    val additionalData: List<AdditionalData>?
)
