/*
 * Describes one provider (name, type, alias and end-session URL), with Gson reading each field
 * from the matching JSON key.
 */
package net.cyritro.campusdigitaloauthidentity.data.response

import com.google.gson.annotations.SerializedName

data class ProviderResponse(
  @SerializedName("name")
  val name: String,

  @SerializedName("type")
  val type: String,

  @SerializedName("endSessionUrl")
  val endSessionUrl: String,

  @SerializedName("alias")
  val alias: String
)
