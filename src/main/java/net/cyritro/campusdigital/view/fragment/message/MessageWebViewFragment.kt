/*
 * Declares a web view fragment that adds only a URL argument key to its base.
 */
package net.cyritro.campusdigital.view.fragment.message

import com.cyritro.campusdigitaluiresources.view.cdwebview.CampusDigitalWebView

class MessageWebViewFragment : CampusDigitalWebView() {
    companion object {
        const val ARG_URL = "arg_url"
    }
}
