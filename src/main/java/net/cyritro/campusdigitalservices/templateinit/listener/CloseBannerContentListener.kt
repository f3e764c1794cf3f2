/*
 * Callback the banner closer invokes with the fragment to dismiss.
 */
package net.cyritro.campusdigitalservices.templateinit.listener

import androidx.fragment.app.Fragment

interface CloseBannerContentListener {
    fun onCloseBannerContent(fragment: Fragment)
}
