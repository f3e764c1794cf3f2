/*
 * Declares the Retrofit GET endpoint for the credentials configuration. Callers pass the full
 * Authorization value, and the version header defaults to 4.1.0 unless overridden.
 */
package net.cyritro.campusdigitalcredential.data.rest

import net.cyritro.campusdigitalcredential.data.response.GetCredentialConfigurationResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header

internal interface GetCredentialConfigurationAPI {

    @GET("campuspack-users/v3/api/entities/credentials-config")
    fun getCredentialConfiguration(
        @Header("Authorization") token: String,
        @Header("X-API-Version") apiVersion: String = "4.1.0"
    ): Call<GetCredentialConfigurationResponse>
}
