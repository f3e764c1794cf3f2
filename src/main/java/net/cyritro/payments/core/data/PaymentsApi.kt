/*
 * Retrofit declarations of the payments server calls. Both suspend and return the raw Response, so
 * PaymentsRepository reads the HTTP code and error body itself.
 */
package net.cyritro.payments.core.data

import net.cyritro.payments.features.paymentdetail.data.response.ServerPaymentsUrlResponse
import net.cyritro.payments.features.paymentslist.data.response.ServerPaymentsListResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

/**
 * Paths are relative to the gateway base URL; token is the whole header value ("Bearer ...").
 */
interface PaymentsApi {

    @GET("campuspack-payments/api/payments")
    suspend fun getPayments(@Header("Authorization") token: String): Response<ServerPaymentsListResponse>

    /**
     * reference fills the path segment, and the reply's data.url is the page to open.
     */
    @GET("campuspack-payments/api/payments/{reference}/url")
    suspend fun getPaymentUrl(
        @Header("Authorization") token: String,
        @Path("reference") reference: String
    ): Response<ServerPaymentsUrlResponse>
}
