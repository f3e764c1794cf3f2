/*
 * Routes WebView link navigation through WebViewLoadUrl and retries a page once when it finishes
 * blank. The reload marker ties one retry to one URL, so a page that stays empty is not reloaded
 * over and over.
 */
package net.cyritro.campusdigitalservices.presentation.ui.webView

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

open class BaseWebViewClientManager : WebViewClient() {

    private var reloadAttemptedUrl: String? = null

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean {
        // A null request becomes the text "null". No handler matches it, so the default intercept
        // flag makes this return true.
        val url = request?.url.toString()

        return if (view != null && with(WebViewLoadUrl) { view.shouldOverrideUrlLoadingWithCheck(url) }) true
        else super.shouldOverrideUrlLoading(view, request)
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun shouldOverrideUrlLoading(
        webView: WebView, url: String
    ): Boolean {
        // The legacy two-argument path keeps the default behavior, so custom routing runs only
        // through the request-based overload.
        return super.shouldOverrideUrlLoading(webView, url)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        if (view != null) {
            // Reload once when the page finished without rendering any content
            if (view.contentHeight == 0 && url != reloadAttemptedUrl) {
                reloadAttemptedUrl = url
                view.reload()
            } else {
                reloadAttemptedUrl = null
                super.onPageFinished(view, url)
            }
        } else {
            super.onPageFinished(view, url)
        }
    }
}
