/*
 * Gson model for the nested error detail in a server error body: string code, inner detail,
 * message, name and numeric status.
 */
package net.cyritro.payments.features.paymentdetail.data.error

import com.google.gson.annotations.SerializedName

data class ServerErrorDataResponse(
    @SerializedName("code")
    val code: String,
    @SerializedName("inner")
    val inner: ServerErrorInnerResponse,
    @SerializedName("message")
    val message: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("status")
    val status: Int
)
