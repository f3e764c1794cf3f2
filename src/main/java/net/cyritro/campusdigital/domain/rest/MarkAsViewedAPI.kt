/*
 * Declares the PUT that marks one notification as viewed; the result is typed Any, so no response
 * model is bound.
 */
package net.cyritro.campusdigital.domain.rest

import retrofit2.Call
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.Path

interface MarkAsViewedAPI {

    /**
     * entityId fills the notificationId placeholder.
     */
    @PUT("campuspack-lite-project/api/notifications/{notificationId}")
    fun markAsViewed(
        @Header("Authorization") token: String,
        @Path("notificationId") entityId: String
    ): Call<Any>
}
