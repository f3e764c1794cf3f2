/*
 * Carries the discovery, authorization, token and user-info endpoint URIs, with Gson filling each
 * field from the JSON key of the same name.
 */
package net.cyritro.campusdigitaloauthidentity.data.response

import com.google.gson.annotations.SerializedName

data class OauthOidcEndpoints(
  @SerializedName("discoveryUri")
  val discoveryUri: String,

  @SerializedName("authorizationEndpointUri")
  val authorizationEndpointUri: String,

  @SerializedName("tokenEndpointUri")
  val tokenEndpointUri: String,

  @SerializedName("userInfoEndpointUri")
  val userInfoEndpointUri: String
)
