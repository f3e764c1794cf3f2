/*
 * Declares the Retrofit GET for the services configuration, which needs both the Authorization
 * header and an X-API-Version header chosen by the caller.
 */
package net.cyritro.campusdigitalservices.domain.rest

import net.cyritro.campusdigitalservices.data.response.config.GetServicesConfigurationResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header

interface GetServicesConfigurationAPI {
    @GET("campuspack-users/api/santander-advantages/config")
    fun getServicesConfiguration(
        @Header("Authorization") token: String,
        @Header("X-API-Version") apiVersion: String
    ): Call<GetServicesConfigurationResponse>
}
