/*
 * Subclasses CampusDigitalWebView without adding behavior, apart from a key constant for a URL
 * argument.
 */
package net.cyritro.campusdigital.view.fragment

import com.cyritro.campusdigitaluiresources.view.cdwebview.CampusDigitalWebView

class BannerWebViewFragment : CampusDigitalWebView() {

    companion object {
        const val ARG_URL = "arg_url"
    }
}
