/*
 * Declares the Retrofit GET endpoint for user credentials. It takes the complete Authorization
 * header value, and the version header defaults to 4.0.1, not the configuration endpoint's 4.1.0.
 */
package net.cyritro.campusdigitalcredential.data.rest

import net.cyritro.campusdigitalcredential.data.response.GetUserCredentialsResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header

internal interface GetUserCredentialsAPI {

    @GET("campuspack-users/v3/api/user/credential")
    fun getUserCredentials(
        @Header("Authorization") token: String,
        @Header("X-API-Version") apiVersion: String = "4.0.1"
    ): Call<GetUserCredentialsResponse>
}
