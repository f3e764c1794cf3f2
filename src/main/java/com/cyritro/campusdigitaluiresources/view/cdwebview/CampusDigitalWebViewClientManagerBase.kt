/*
 * A base WebViewClient that sends link clicks through an optional listener and then through the
 * shared URL-scheme checks. It also reloads a page once when the page finishes with zero content
 * height.
 */
package com.cyritro.campusdigitaluiresources.view.cdwebview

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.cyritro.campusdigitaluiresources.view.cdwebview.CampusDigitalWebViewLoadUrl.shouldOverrideUrlLoadingWithCheck

open class CampusDigitalWebViewClientManagerBase : WebViewClient() {

    interface WebViewOverrideUrlLoading {
        fun onOverrideUrlLoadingWithCheck(url: String?): Boolean
    }

    private var shouldOverrideUrlLoading: WebViewOverrideUrlLoading? = null

    /**
     * Holds the URL that was reloaded for empty content, so the same URL is not reloaded again and
     * again.
     */
    private var reloadedUrl: String? = null

    fun setShouldOverrideUrlLoading(shouldOverrideUrlLoading: WebViewOverrideUrlLoading) {
        this.shouldOverrideUrlLoading = shouldOverrideUrlLoading
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val url = request?.url.toString()
        // The listener wins when it returns true; otherwise the scheme checks decide. A null
        // request becomes the string "null", and those checks intercept it by default.
        return if (shouldOverrideUrlLoading?.onOverrideUrlLoadingWithCheck(url) == true
        ) true else view?.shouldOverrideUrlLoadingWithCheck(url) ?: false
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        // A second empty finish for the same URL falls through, clears reloadedUrl and reaches
        // super, so one URL gets at most one reload in a row. The early return skips the
        // WebViewClient callback.
        if (view != null && view.contentHeight == 0 && url != reloadedUrl) {
            reloadedUrl = url
            view.reload()
            return
        }
        reloadedUrl = null
        super.onPageFinished(view, url)
    }

    /**
     * The legacy String overload never intercepts; loading decisions come only from the
     * WebResourceRequest overload.
     */
    override fun shouldOverrideUrlLoading(webView: WebView, url: String): Boolean {
        return false
    }
}
