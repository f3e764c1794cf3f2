/*
 * Gson model of one error entry; either field is null when missing.
 */
package net.cyritro.payments.features.paymentdetail.data.error

import com.google.gson.annotations.SerializedName

data class ServerErrorInnerResponse(
    @SerializedName("code")
    val code: String?,
    @SerializedName("message")
    val message: String?
)
