package net.cyritro.campusdigital.hid.data.response

import com.google.gson.annotations.SerializedName
import net.cyritro.campusdigital.hid.domain.model.HIDInvitation

/**
 * The invitation payload: {"hid": {"invitation": {"code": ...}}}.
 */
data class GetHIDInvitationDataResponse(
  @SerializedName("hid")
  val hid: HIDInvitation
)
