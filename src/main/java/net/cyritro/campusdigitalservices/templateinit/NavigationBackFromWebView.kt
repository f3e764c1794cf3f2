/*
 * Single callback that receives the Fragment when navigating back from a web view.
 */
package net.cyritro.campusdigitalservices.templateinit

import androidx.fragment.app.Fragment

interface NavigationBackFromWebView {
    fun backFromWebView(fragment: Fragment)
}
