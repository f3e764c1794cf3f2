/*
 * Retrofit definition of the GET request that loads the access control configuration.
 */
package net.cyritro.campusdigital.accesscontrol.data.rest

import net.cyritro.campusdigital.accesscontrol.data.response.GetAccessControlConfigurationResponse

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header

internal interface GetAccessControlConfigurationAPI {

    /**
     * The token is sent exactly as given in the Authorization header, so callers must add the
     * Bearer prefix.
     */
    @GET("/campuspack-access-control/api/entities/config")
    fun getAccessControlConfiguration(@Header("Authorization") token: String): Call<GetAccessControlConfigurationResponse>
}
