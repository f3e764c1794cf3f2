package net.cyritro.campusdigital.hid.data.request

import com.google.gson.annotations.SerializedName

/**
 * Body of the HID invitation request: the device the invitation is asked for.
 */
data class GetHiDInvitationRequest(
    @SerializedName("deviceId")
    val deviceId: String
)

fun String.toGetHIDInvitationRequest(): GetHiDInvitationRequest = GetHiDInvitationRequest(deviceId = this)
