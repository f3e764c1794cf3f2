/*
 * Declares the callback through which a menu reports closing a given fragment.
 */
package net.cyritro.campusdigitalservices.presentation.ui.menu.listener

import androidx.fragment.app.Fragment

interface CloseMenuListener {
    fun onCloseMenu(fragment: Fragment)
}
