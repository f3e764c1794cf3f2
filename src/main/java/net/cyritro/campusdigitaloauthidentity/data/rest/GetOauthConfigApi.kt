/*
 * Declares a Retrofit suspend GET for the OAuth configuration, taking no parameters or headers.
 */
package net.cyritro.campusdigitaloauthidentity.data.rest

import net.cyritro.campusdigitaloauthidentity.data.response.GetOauthConfigResponse
import retrofit2.Response
import retrofit2.http.GET

interface GetOauthConfigApi {
  @GET("campuspack-users/v3/api/config/oauth")
  suspend fun getOauthConfig(): Response<GetOauthConfigResponse>
}
