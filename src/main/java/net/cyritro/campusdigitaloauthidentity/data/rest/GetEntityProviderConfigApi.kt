/*
 * Declares a Retrofit suspend GET for an entity's provider configuration, with entityId filling
 * the path segment and no Authorization header sent.
 */
package net.cyritro.campusdigitaloauthidentity.data.rest

import net.cyritro.campusdigitaloauthidentity.data.response.GetEntityProviderConfigResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface GetEntityProviderConfigApi {

  /**
   * With no leading slash, Retrofit appends this path to the base URL's path.
   */
  @GET("campuspack-users/v3/api/entities/{entityId}/providers/config")
  suspend fun getEntityProviderConfig(@Path("entityId") entityId: String,
  ): Response<GetEntityProviderConfigResponse>

}
