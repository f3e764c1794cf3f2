/*
 * Maps a JSON entry that pairs a name with an interest value, both kept as strings.
 */
package net.cyritro.campusdigitalservices.data.response.config

import com.google.gson.annotations.SerializedName

data class SanInterestResponse(
  @SerializedName("name")
  val name: String,
  @SerializedName("interest")
  val interest: String
)
