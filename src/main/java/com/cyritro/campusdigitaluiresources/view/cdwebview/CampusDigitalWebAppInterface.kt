/*
 * Exposes one JavaScript-callable method that passes its JSON string and the held context to
 * ActionHandler, under the JAVASCRIPT_NATIVE_NAME bridge constant.
 */
package com.cyritro.campusdigitaluiresources.view.cdwebview

import android.content.Context
import android.webkit.JavascriptInterface
import com.cyritro.campusdigitaluiresources.view.cdwebview.marketplace.ActionHandler

class CampusDigitalWebAppInterface(private val context: Context) {

    companion object {
        const val JAVASCRIPT_NATIVE_NAME = "CampusDigitalWebview"
    }

    @JavascriptInterface
    fun callNativeAction(jsonString: String) {
        ActionHandler.handleAction(jsonString, context)
    }

}
