/*
 * Lets a host handle leaving a web view, given the fragment being left.
 */
package com.cyritro.campusdigitaluiresources.view.cdwebview

import androidx.fragment.app.Fragment

interface NavigationBackFromWebView {
    fun backFromWebView(fromFragment: Fragment)
}
