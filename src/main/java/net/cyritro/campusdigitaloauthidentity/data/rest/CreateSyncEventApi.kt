/*
 * Declares a Retrofit suspend POST that asks the event dispatcher to sync the user whose entityId
 * fills the path.
 */
package net.cyritro.campusdigitaloauthidentity.data.rest

import net.cyritro.campusdigitaloauthidentity.data.response.CreateSyncEventResponse
import retrofit2.Response
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface CreateSyncEventApi {
  /**
   * The leading slash makes the path resolve from the host root, ignoring any path in the base
   * URL.
   */
  @POST("/campuspack-event-dispatcher/api/sync/user/{entityId}")
  suspend fun createSyncEvent(@Header("Authorization") token:String, @Path("entityId") entityId:String): Response<CreateSyncEventResponse>
}
