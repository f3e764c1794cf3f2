package net.cyritro.campusdigital.hid.presentation

import java.io.Serializable

/**
 * Outcome of the HID activation: Success carries the invitation code or, once the keys are listed,
 * the card number; Error carries the SDK or server error code and message (empty for Success).
 */
sealed class InvitationCodeStatus(
    val invitationCode: String,
    val errorCode: String,
    val messageError: String
) : Serializable {

    class Success(invitationCode: String) : InvitationCodeStatus(invitationCode, "", "")

    class Error(invitationCode: String, errorCode: String, messageError: String) :
        InvitationCodeStatus(invitationCode, errorCode, messageError)
}
