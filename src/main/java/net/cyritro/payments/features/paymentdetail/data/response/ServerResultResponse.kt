package net.cyritro.payments.features.paymentdetail.data.response

import com.google.gson.annotations.SerializedName

/**
 * Outcome block sent beside the data of every payments reply.
 */
data class ServerResultResponse(
    @SerializedName("code")
    val code: Int,
    @SerializedName("message")
    val message: String?
)
