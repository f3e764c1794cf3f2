/*
 * Gson parses this envelope: the HID configuration payload under key data, and a ResultResponse
 * under key result.
 */
package net.cyritro.campusdigital.hid.data.response

import com.google.gson.annotations.SerializedName
import net.cyritro.campusdigital.domain.data.ResultResponse

data class GetHIDConfigurationResponse(
  @SerializedName("data")
  val `data`: GetHIDConfigurationDataResponse,
  @SerializedName("result")
  val result: ResultResponse
)
