/*
 * Declares a Retrofit suspend GET that checks a user's status and returns the raw Response, so
 * HTTP error codes come back in the Response instead of being thrown.
 */
package net.cyritro.campusdigitaloauthidentity.data.rest

import net.cyritro.campusdigitaloauthidentity.data.response.CheckUserStatusResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface CheckUserStatusApi {
  @GET(" /campuspack-users/v3/api/users/status")
  suspend fun checkUserStatus(
      @Header("Authorization") accessToken: String?,
      @Query("eventId") entityIdValue: String?,
  ): Response<CheckUserStatusResponse>
}
