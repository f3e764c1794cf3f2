/*
 * Declares three Retrofit GETs that each return a single-use URL: one for a banner, one for a
 * notification and one for a thank-you page keyed by content emitter.
 */
package net.cyritro.campusdigitalservices.domain.rest

import net.cyritro.campusdigitalservices.data.response.single_url.SingleUseUrlResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface GetSingleUseUrlAPI {
    @GET("/campuspack-lite-project/api/advertisements/{bannerId}/url")
    fun getSingleUrlBanner(@Header("Authorization") token: String, @Path("bannerId") bannerId: String): Call<SingleUseUrlResponse>

    @GET("/campuspack-lite-project/api/notifications/{notificationId}/url")
    fun getSingleUrlNotification(@Header("Authorization") token: String, @Path("notificationId") notificationId: String): Call<SingleUseUrlResponse>

    /**
     * Unlike the other two, this call also needs the X-API-Version header and sits under the users
     * service path.
     */
    @GET("/campuspack-users/santander-advantages/thank-you-page/{contentEmitter}/url")
    fun getSingleUrlThankYouPage(@Header("Authorization") token: String, @Header("X-API-Version") apiVersion: String, @Path("contentEmitter") contentEmitter: String): Call<SingleUseUrlResponse>
}
