/*
 * Internal set of four states a QR flow can report.
 */
package net.cyritro.campusdigital.accesscontrol.presentation.qr

internal enum class StatusQR {
    SUCCESS,
    NEED_RELOAD,
    ERROR,
    LOADING_RESPONSE,
}
