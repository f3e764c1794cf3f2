package net.cyritro.payments.features.paymentslist.data.response

import com.google.gson.annotations.SerializedName
import net.cyritro.payments.features.paymentdetail.data.response.ServerPaymentDetailDataResponse
import net.cyritro.payments.features.paymentdetail.data.response.ServerPaymentDetailResponse
import net.cyritro.payments.features.paymentdetail.data.response.ServerResultResponse
import net.cyritro.payments.features.paymentdetail.domain.model.toDomain
import net.cyritro.payments.features.paymentslist.domain.model.ListPaymentData

/**
 * The user's payments: the same data-plus-result envelope, with a list of payment details.
 */
data class ServerPaymentsListResponse(
    @SerializedName("data")
    val data: List<ServerPaymentDetailDataResponse>,
    @SerializedName("result")
    val result: ServerResultResponse
)

/**
 * Each payment goes through the detail mapper, so the list and the detail agree on status.
 */
fun ServerPaymentsListResponse.toDomain() =
    ListPaymentData(data.map { ServerPaymentDetailResponse(it, result).toDomain() })
