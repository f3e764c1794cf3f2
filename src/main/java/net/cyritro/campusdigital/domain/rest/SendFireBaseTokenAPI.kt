/*
 * Declares a PUT of a caller-built RequestBody to the notifications path; the result is typed Any.
 */
package net.cyritro.campusdigital.domain.rest

import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.PUT

interface SendFireBaseTokenAPI {

    @PUT("campuspack-notifications/api")
    fun sendToken(
        @Header("Authorization") token: String,
        @Body requestBody: RequestBody
    ): Call<Any>
}
