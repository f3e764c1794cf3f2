/*
 * Grants a web page's permission request for protected media and leaves every other request to the
 * default WebChromeClient handling.
 */
package net.cyritro.campusdigitalservices.presentation.ui.webView

import android.webkit.PermissionRequest
import android.webkit.WebChromeClient

class BaseWebViewChromeClientManager:WebChromeClient() {

    override fun onPermissionRequest(request: PermissionRequest?) {
        val resources = request?.resources
        for (i in 0 until resources!!.size) {
            // Only the protected-media resource is granted, even when the same request also asks
            // for other resources.
            if (PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID == resources[i]) {
                request!!.grant(arrayOf(PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID))
                return
            }
        }
        super.onPermissionRequest(request)
    }

}
