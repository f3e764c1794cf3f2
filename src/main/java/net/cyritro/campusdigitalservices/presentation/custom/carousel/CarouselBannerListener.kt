/*
 * Callbacks for a banner tap that yields a fragment, and for denied access.
 */
package net.cyritro.campusdigitalservices.presentation.custom.carousel

import androidx.fragment.app.Fragment

internal interface CarouselBannerListener {
    fun onItemClick(fragment: Fragment)
    fun onAccessDenied()
}
