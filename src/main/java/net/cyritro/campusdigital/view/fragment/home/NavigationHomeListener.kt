/*
 * Declares the navigation actions an implementer performs from home: open or close credentials,
 * payments, widget web view, toHidActivity.
 */
package net.cyritro.campusdigital.view.fragment.home

import net.cyritro.campusdigitalservices.templateinit.Details

interface NavigationHomeListener {
    fun toCredentialAndAccessControl()
    fun closeCredentialAndAccessControl()
    fun toPaymentFragment()
    fun openWidgetWebView(webDetails: Details, widgetKey: String)
    fun toHidActivity()
}
