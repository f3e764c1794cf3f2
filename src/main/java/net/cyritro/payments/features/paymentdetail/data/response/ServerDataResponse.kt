package net.cyritro.payments.features.paymentdetail.data.response

import com.google.gson.annotations.SerializedName

/**
 * The payment page to open in the web view.
 */
data class ServerDataResponse(
    @SerializedName("url")
    val url: String
)
