package net.cyritro.campusdigitalservices.presentation.ui.menu

import java.io.Serializable

/**
 * The app's listener for the menu: told when the session is no longer accepted. Serializable, as
 * the menu graph's argument.
 */
interface ShowMenuListener : Serializable {
    fun onAccessDenied()
}
