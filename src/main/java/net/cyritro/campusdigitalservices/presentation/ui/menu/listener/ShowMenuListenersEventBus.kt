/*
 * Holds at most one show-menu listener and one close-menu listener in a process-wide singleton.
 * Each save replaces the previous listener, and both stay referenced until clearAllListeners sets
 * them to null.
 */
package net.cyritro.campusdigitalservices.presentation.ui.menu.listener

import net.cyritro.campusdigitalservices.presentation.ui.menu.ShowMenuListener

object ShowMenuListenersEventBus {

    var showMenuListener: ShowMenuListener? = null
    var closeMenuListener: CloseMenuListener? = null

    fun saveShowMenuListener(showMenuListener: ShowMenuListener) {
        this.showMenuListener = showMenuListener
    }

    fun saveOnMenuCloseListener(closeMenuListener: CloseMenuListener?) {
        this.closeMenuListener = closeMenuListener
    }

    fun clearAllListeners() {
        showMenuListener = null
        closeMenuListener = null
    }
}
