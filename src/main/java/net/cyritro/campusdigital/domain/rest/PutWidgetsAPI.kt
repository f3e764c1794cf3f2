/*
 * Declares the PUT that uploads widgets; the body is a prebuilt OkHttp RequestBody, so the caller
 * sets its content type and encoding.
 */
package net.cyritro.campusdigital.domain.rest

import net.cyritro.campusdigitalservices.data.response.GetWidgetsListResponse

import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.PUT

interface PutWidgetsAPI {

    /**
     * The reply is parsed as GetWidgetsListResponse.
     */
    @PUT("campuspack-lite-project/api/widgets")
    fun putWidgetsAPI(
        @Header("Authorization") token: String,
        @Body requestBody: RequestBody
    ): Call<GetWidgetsListResponse>
}
