package net.cyritro.campusdigital.hid.domain.model

import com.google.gson.annotations.SerializedName

/**
 * The invitation code that sets up the HID endpoint.
 */
data class Invitation(
    @SerializedName("code") val code: String
)
