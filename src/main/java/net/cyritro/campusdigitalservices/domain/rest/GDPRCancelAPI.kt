/*
 * Declares the Retrofit POST that submits a data-assignment cancellation request with an
 * Authorization header, returning the raw response body without parsing.
 */
package net.cyritro.campusdigitalservices.domain.rest

import net.cyritro.campusdigitalservices.data.request.CancelDataAssignmentRequest
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface GDPRCancelAPI {
    @POST("campuspack-users/v3/api/gdpr/cancellation/")
    fun gdprCancel(@Header("Authorization") token: String, @Body request: CancelDataAssignmentRequest): Call<ResponseBody>
}
