/*
 * Declares the Retrofit call that lists notifications, passing the token as the Authorization
 * header.
 */
package net.cyritro.campusdigital.domain.rest

import net.cyritro.campusdigital.domain.data.message.GetMessagesResponse

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header

interface GetMessagesAPI {

    /**
     * Without a leading slash, this resolves under the base URL's path.
     */
    @GET("campuspack-lite-project/api/notifications")
    fun getMessages(@Header("Authorization") token:String): Call<GetMessagesResponse>
}
