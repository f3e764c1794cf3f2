/*
 * Gson fills this envelope from a payment detail reply: the "data" payload and the "result" block.
 */
package net.cyritro.payments.features.paymentdetail.data.response

import com.google.gson.annotations.SerializedName

data class ServerPaymentDetailResponse (
    @SerializedName("data")
    val data: ServerPaymentDetailDataResponse,
    @SerializedName("result")
    val result: ServerResultResponse
)
