/*
 * Converts the invitation response into the domain HIDInvitation, keeping only the code found
 * under data.hid.invitation.
 */
package net.cyritro.campusdigital.hid.domain.model

import net.cyritro.campusdigital.hid.data.response.GetHIDInvitationResponse

fun GetHIDInvitationResponse.toDomain(): HIDInvitation{
    return HIDInvitation(
        invitation = Invitation(this.data.hid.invitation.code)
    )
}
