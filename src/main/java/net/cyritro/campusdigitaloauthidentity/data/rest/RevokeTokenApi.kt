/*
 * Declares a Retrofit suspend POST that logs out a session, sending the access token and refresh
 * token as separate headers and leaving the body untyped.
 */
package net.cyritro.campusdigitaloauthidentity.data.rest

import retrofit2.Response
import retrofit2.http.Header
import retrofit2.http.POST

interface RevokeTokenApi {

  @POST("/campuspack-users/v3/api/sessions/logout")
  suspend fun revokeToken(
      @Header("Authorization") token: String,
      @Header("refreshToken") refreshToken: String,
  ): Response<Any>

}
