/*
 * Shares one deque of WebViews across fragments, with the displayed one at the front, and matches
 * URLs by substring to choose which navigations get a new cached WebView.
 */
package com.cyritro.campusdigitaluiresources.view.cdwebview

import android.webkit.WebView
import kotlin.collections.ArrayDeque

object CampusDigitalWebViewCaches {
    private val URL_LIST_NEED_TO_SAVED = listOf("apps.mycampusdigital", "apps-campusdigital")

    fun isContainedInUrlToSaved(url: String?): Boolean {
        URL_LIST_NEED_TO_SAVED.forEach {
            // A null URL matches nothing.
            if (url?.contains(it) == true) {
                return true
            }
        }
        return false
    }

    val webViewCache: ArrayDeque<WebView> = ArrayDeque()
}
