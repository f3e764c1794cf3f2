package net.cyritro.campusdigitaloauthidentity.data.rest

import net.cyritro.campusdigitaloauthidentity.data.response.GetCyritroTokenResponse
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Url

interface GetCyritroTokenApi {

  /**
   * Refresh-token grant posted as a form to the token endpoint of the OAuth configuration.
   */
  @FormUrlEncoded
  @POST
  suspend fun refreshToken(
      @Url tokenEndpointUri: String,
      @Field("grant_type") grantType: String,
      @Field("client_id") clientId: String,
      @Field("client_secret") clientSecret: String,
      @Field("refresh_token") refreshToken: String,
  ): Response<GetCyritroTokenResponse>
}
