/*
 * Closed set of NFC states: enabled, disabled, or no NFC hardware.
 */
package net.cyritro.campusdigital.hid.presentation

sealed class NFCStatus {

    object Enabled: NFCStatus()
    object NotEnabled: NFCStatus()
    object NonExists: NFCStatus()

}
