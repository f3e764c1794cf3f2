/*
 * Retrofit definition of the GET request listing QR keys; the Authorization value is sent exactly
 * as passed, so the caller adds the Bearer prefix.
 */
package net.cyritro.campusdigital.accesscontrol.data.rest

import net.cyritro.campusdigital.accesscontrol.data.response.GetQRKeysResponse

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header

internal interface GetQRKeysAPI {

    @GET("/campuspack-access-control/api/keys")
    fun getQRKeys(@Header("Authorization") token: String): Call<GetQRKeysResponse>
}
