/*
 * Gson model for a top-level server error body whose data field holds a ServerErrorDataResponse;
 * here code is numeric, unlike the nested string code.
 */
package net.cyritro.payments.features.paymentdetail.data.error

import com.google.gson.annotations.SerializedName

data class ServerErrorPaymentsUrlResponse(
    @SerializedName("code")
    val code: Int,
    @SerializedName("data")
    val data: ServerErrorDataResponse,
    @SerializedName("message")
    val message: String,
    @SerializedName("status")
    val status: Int
)
