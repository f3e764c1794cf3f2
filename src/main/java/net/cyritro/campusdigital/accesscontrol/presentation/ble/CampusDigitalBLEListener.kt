/*
 * Single-callback listener for denied access, plus a factory that wraps a lambda and defaults to a
 * no-op.
 */
package net.cyritro.campusdigital.accesscontrol.presentation.ble

interface CampusDigitalBLEListener {
    fun onAccessDenied()
}

fun createCampusDigitalBLEListener(onAccessDenied: () -> Unit = {}): CampusDigitalBLEListener {
    return object : CampusDigitalBLEListener {
        override fun onAccessDenied() {
            onAccessDenied.invoke()
        }
    }
}
