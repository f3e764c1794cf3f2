/*
 * Token endpoint reply read by Gson, with the snake_case and hyphenated keys mapped through
 * SerializedName. Gson fills fields by reflection, so a missing key leaves a non-null field null.
 */
package net.cyritro.campusdigitaloauthidentity.data.response

import com.google.gson.annotations.SerializedName

data class GetCyritroTokenResponse(
  @SerializedName("access_token") val accessToken: String,
  @SerializedName("expires_in") val expiresIn: Long,
  @SerializedName("refresh_expires_in") val refreshExpiresIn: Int,
  @SerializedName("refresh_token") val refreshToken: String,
  @SerializedName("token_type") val tokenType: String,
  @SerializedName("id_token") val idToken: String,
  @SerializedName("not-before-policy") val notBeforePolicy: Long,
  @SerializedName("session_state") val sessionState: String,
  @SerializedName("scope") val scope: String
)
