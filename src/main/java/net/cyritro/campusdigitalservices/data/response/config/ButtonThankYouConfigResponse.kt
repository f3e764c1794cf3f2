/*
 * Maps a JSON button object through Gson's @SerializedName keys; refreshUrl arrives as a Boolean
 * flag, not as a URL string.
 */
package net.cyritro.campusdigitalservices.data.response.config

import com.google.gson.annotations.SerializedName

data class ButtonThankYouConfigResponse(
  @SerializedName("label")
  val label: String,

  @SerializedName("targetUrl")
  val targetUrl: String,

  @SerializedName("type")
  val type: String,

  @SerializedName("refreshUrl")
  val refreshUrl: Boolean,

  )
