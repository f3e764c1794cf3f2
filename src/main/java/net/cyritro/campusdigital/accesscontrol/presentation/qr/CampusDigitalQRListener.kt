/*
 * Callback contract with a single hook for an access-denied event.
 */
package net.cyritro.campusdigital.accesscontrol.presentation.qr

interface CampusDigitalQRListener {
    fun onAccessDenied()
}
