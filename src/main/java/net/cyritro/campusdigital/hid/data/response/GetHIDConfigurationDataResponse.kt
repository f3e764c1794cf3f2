/*
 * Gson maps each JSON key named in @SerializedName onto the matching property of this HID
 * configuration payload.
 */
package net.cyritro.campusdigital.hid.data.response

import com.google.gson.annotations.SerializedName

data class GetHIDConfigurationDataResponse(
  @SerializedName("applicationId")
  val applicationId: String,
  @SerializedName("applicationVersion")
  val applicationVersion: String,
  @SerializedName("lockServiceCode")
  val lockServiceCode: Int,
  @SerializedName("openingTriggers")
  val openingTriggers: List<String>
)
