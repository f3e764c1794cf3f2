/*
 * Closed set of three singleton Bluetooth states, so a when over it can be exhaustive.
 */
package net.cyritro.campusdigital.hid.presentation

sealed class BluetoothStatus {

    object Enabled: BluetoothStatus()
    object NotEnabled: BluetoothStatus()
    object NonExists: BluetoothStatus()

}
