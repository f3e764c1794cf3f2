/*
 * Holds the integer BLE error codes that BLEErrorDialog.showErrorDialog maps to a dialog
 * configuration.
 */
package net.cyritro.campusdigital.accesscontrol.model.salto

object BleCustomError {
    const val ERROR_INCOMPATIBLE_DEVICE = 403
    const val ERROR_CODE_BLE_DISABLED = 405
    const val ERROR_CODE_LOCATION_NOT_ENABLED = 502
    const val ERROR_FINE_LOCATION_NOT_ENABLED = 505
}
