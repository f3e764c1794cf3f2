/*
 * Retrofit GET request for Salto keys with an optional forceKey query flag.
 */
package net.cyritro.campusdigital.accesscontrol.data.rest

import net.cyritro.campusdigital.accesscontrol.data.response.GetSaltoKeysResponse

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface GetSaltoKeysAPI {

    /**
     * A null forceKey makes Retrofit omit the query parameter entirely.
     */
    @GET("/campuspack-access-control/api/salto/keys")
    fun getSaltoKeys(@Header("Authorization") token: String, @Query("forceKey") forceKey: Boolean?): Call<GetSaltoKeysResponse>
}
