package net.cyritro.payments.features.paymentdetail.domain.model

import com.google.gson.annotations.SerializedName

/**
 * A further labelled value of a payment, read as is from the server.
 */
data class AdditionalData(
    @SerializedName("name")
    val name: String,
    @SerializedName("value")
    val value: String
)
