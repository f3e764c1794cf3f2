/*
 * Gson parses this envelope: the invitation payload under key data, and a ResultResponse under key
 * result.
 */
package net.cyritro.campusdigital.hid.data.response

import com.google.gson.annotations.SerializedName
import net.cyritro.campusdigital.domain.data.ResultResponse

data class GetHIDInvitationResponse(
  @SerializedName("data")
  val `data`: GetHIDInvitationDataResponse,
  @SerializedName("result")
  val result: ResultResponse
)
