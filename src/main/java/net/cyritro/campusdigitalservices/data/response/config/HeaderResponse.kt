/*
 * Maps a JSON header object with a title and a text string, the same shape as FooterResponse.
 */
package net.cyritro.campusdigitalservices.data.response.config

import com.google.gson.annotations.SerializedName

data class HeaderResponse(
  @SerializedName("title")
  val title: String,
  @SerializedName("text")
  val text: String,
)
