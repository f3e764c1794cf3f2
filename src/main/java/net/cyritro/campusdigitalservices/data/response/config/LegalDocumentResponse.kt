/*
 * Maps one legal document entry from JSON: its url, a placeholder string and a name.
 */
package net.cyritro.campusdigitalservices.data.response.config

import com.google.gson.annotations.SerializedName

data class LegalDocumentResponse(
  @SerializedName("url")
  val url: String,
  @SerializedName("placeholder")
  val placeholder: String,
  @SerializedName("name")
  val name: String
)
