/*
 * Same envelope shape as the detail reply, but its "data" field is typed ServerDataResponse.
 */
package net.cyritro.payments.features.paymentdetail.data.response

import com.google.gson.annotations.SerializedName

data class ServerPaymentsUrlResponse(
    @SerializedName("data")
    val data: ServerDataResponse,
    @SerializedName("result")
    val result: ServerResultResponse
)
