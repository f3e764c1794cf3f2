/*
 * Domain wrapper holding one Invitation, read and written by Gson under the key "invitation".
 */
package net.cyritro.campusdigital.hid.domain.model

import com.google.gson.annotations.SerializedName

data class HIDInvitation (
    @SerializedName("invitation") val invitation: Invitation
)
