package net.cyritro.campusdigital.hid.presentation.result

import java.io.Serializable
import net.cyritro.campusdigital.hid.presentation.InvitationCodeStatus

/**
 * Different results when trying to read a card with the HID reader
 * @property ErrorInitSDKTryAgain Error while initializing the HID SDK, can be solved by pressing the "Try again" button
 * @property ErrorContactUni Error when the credential has been deleted or is incorrect, can only be solved by a university administrator
 */
sealed class HidResultHidSdk(val invitationCodeStatus: InvitationCodeStatus) : Serializable {
    /**
     * invitationCodeStatus is serialized with the result, so InvitationCodeStatus must also be
     * Serializable. Otherwise writing the bundle fails.
     */
    class ErrorInitSDKTryAgain(invitationCodeStatus: InvitationCodeStatus) :
        HidResultHidSdk(invitationCodeStatus)

    /**
     * This also carries invitationCodeStatus, which HidResultFragment forwards as
     * "key_error_data".
     */
    class ErrorContactUni(invitationCodeStatus: InvitationCodeStatus) :
        HidResultHidSdk(invitationCodeStatus)
}
