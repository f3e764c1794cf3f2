/*
 * Adapts a plain lambda into a CampusDigitalQRListener; the default lambda does nothing when
 * called.
 */
package net.cyritro.campusdigital.accesscontrol.presentation.qr

fun createCampusDigitalQRListener(
    onAccessDenied: () -> Unit = {},
) = object : CampusDigitalQRListener {
    override fun onAccessDenied() {
        onAccessDenied.invoke()
    }
}
