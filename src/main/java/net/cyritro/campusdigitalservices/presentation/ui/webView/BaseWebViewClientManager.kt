package net.cyritro.campusdigitalservices.presentation.ui.webView

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

open class BaseWebViewClientManager : WebViewClient() {

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean {
        val url = request?.url.toString()

        return if (view != null && with(WebViewLoadUrl) { view.shouldOverrideUrlLoadingWithCheck(url) }) true
        else super.shouldOverrideUrlLoading(view, request)
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun shouldOverrideUrlLoading(
        webView: WebView, url: String
    ): Boolean {
        return super.shouldOverrideUrlLoading(webView, url)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        if (view != null) {
            // Reload when the page finished without rendering any content
            if (view.contentHeight == 0) {
                view.reload()
            } else {
                super.onPageFinished(view, url)
            }
        } else {
            super.onPageFinished(view, url)
        }
    }
}
