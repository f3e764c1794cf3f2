/*
 * Maps a JSON footer object with a title and a text string.
 */
package net.cyritro.campusdigitalservices.data.response.config

import com.google.gson.annotations.SerializedName

data class FooterResponse(
  @SerializedName("title")
  val title: String,
  @SerializedName("text")
  val text: String,
)
