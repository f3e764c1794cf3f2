/*
 * Declares a Retrofit suspend POST with no body that refreshes the entity token, passing the
 * current token as the Authorization header.
 */
package net.cyritro.campusdigitaloauthidentity.data.rest

import net.cyritro.campusdigitaloauthidentity.data.response.GetEntityTokenResponse
import retrofit2.Response
import retrofit2.http.Header
import retrofit2.http.POST

interface GetEntityTokenApi {

  /**
   * The path is relative to the base URL.
   */
  @POST("campuspack-users/v3/api/token-management/refresh-entity-token")
  suspend fun getEntityToken(@Header("Authorization") token:String
  ): Response<GetEntityTokenResponse>

}
