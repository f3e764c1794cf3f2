/*
 * Declares the Retrofit GET that fetches the advertisements list, authorized only by the
 * Authorization header value the caller passes in.
 */
package net.cyritro.campusdigitalservices.domain.rest

import net.cyritro.campusdigitalservices.data.response.advertisements.GetAdvertisementsResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header

interface GetAdvertisementsAPI {
    @GET("campuspack-lite-project/api/advertisements")
    fun getAdvertisements(@Header("Authorization") token: String): Call<GetAdvertisementsResponse>
}
