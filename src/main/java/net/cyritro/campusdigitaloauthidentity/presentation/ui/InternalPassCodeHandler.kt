/*
 * Single callback, notified when the user confirms the passcode-required dialog.
 */
package net.cyritro.campusdigitaloauthidentity.presentation.ui

interface InternalPassCodeHandler {
    fun onPassCodeRequiredDialogPositiveButtonClick()
}
