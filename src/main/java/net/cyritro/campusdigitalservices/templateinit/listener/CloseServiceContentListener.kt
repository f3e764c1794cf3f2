/*
 * Callback the service closer invokes with the fragment to dismiss.
 */
package net.cyritro.campusdigitalservices.templateinit.listener

import androidx.fragment.app.Fragment

interface CloseServiceContentListener {
    fun onCloseServiceContent(fragment: Fragment)
}
