/*
 * Chrome client that grants protected-media permission requests, leaves other permission requests
 * to the default handling, and routes file-chooser requests to FileChooserHelper.
 */
package com.cyritro.campusdigitaluiresources.view.cdwebview

import android.net.Uri
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

class CampusDigitalWebViewChromeClientManager(
    private val fileChooserHelper: FileChooserHelper
) : WebChromeClient() {
    override fun onPermissionRequest(request: PermissionRequest?) {
        val requestedResources = request?.resources
        for (r in requestedResources!!.indices) {
            if (PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID == requestedResources[r]) {
                // Only the protected-media resource is granted, even when the request lists
                // others.
                request?.grant(arrayOf(PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID))
                return
            }
        }
        super.onPermissionRequest(request)
    }

    override fun onShowFileChooser(
        webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        fileChooserHelper.chooseFile(filePathCallback, fileChooserParams)
        // Returning true tells WebView that the helper will answer filePathCallback.
        return true
    }
}
