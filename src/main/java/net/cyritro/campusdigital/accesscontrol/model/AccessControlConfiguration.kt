/*
 * Holds a configuration's name, id and flags for BLE, NFC and QR.
 */
package net.cyritro.campusdigital.accesscontrol.model

data class AccessControlConfiguration(
    val name: String,
    val id: String,
    val ble: Boolean,
    val nfc: Boolean,
    val qr: Boolean
)
