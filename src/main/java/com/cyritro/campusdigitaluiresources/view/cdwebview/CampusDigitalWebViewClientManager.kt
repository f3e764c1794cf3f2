/*
 * Injects a security token and a redirect URL into the page's localStorage when a page starts
 * loading, then reads both keys back and logs them when the page finishes. onPageStarted fixes the
 * first origin it sees and injects only when hasJs is set and the new page shares that origin.
 * onPageFinished does its read-back before handing off to the base class, which may reload an
 * empty page. clearLocalStorage runs on its own and wipes the current page's storage.
 */
package com.cyritro.campusdigitaluiresources.view.cdwebview

import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebView
import com.cyritro.campusdigitaluiresources.utils.LogCat
import com.cyritro.campusdigitaluiresources.utils.d

class CampusDigitalWebViewClientManager(
    val hasJs: Boolean,
    val token: String?,
    val redirectUrl: String?
) : CampusDigitalWebViewClientManagerBase() {

    companion object {
        private const val KEY_X_SECURITY_TOKEN = "x-security-token"
        private const val KEY_X_REDIRECT_URL = "x-redirect-url"
        private const val JS_SET_ITEM_TEMPLATE = "window.localStorage.setItem('%s', '%s');"
        private const val JS_CLEAR_STORAGE = "window.localStorage.clear();"
    }

    /**
     * Set by the first page start whose URL has a host, and never changed after that, so every
     * later injection is tied to that origin.
     */
    private var trustedOrigin: String? = null

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        val uri = url?.let { Uri.parse(it) }
        val origin = uri?.host?.let { "${uri.scheme}://$it:${uri.port}" }
        if (trustedOrigin == null) trustedOrigin = origin
        if (hasJs && origin != null && origin == trustedOrigin) evaluateJavaScript(view)
        super.onPageStarted(view, url, favicon)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        view?.evaluateJavascript("window.localStorage.getItem('$KEY_X_SECURITY_TOKEN');") {
            LogCat.d("getItem", KEY_X_SECURITY_TOKEN)
        }
        view?.evaluateJavascript("window.localStorage.getItem('$KEY_X_REDIRECT_URL');") {
            LogCat.d("getItem", KEY_X_REDIRECT_URL)
            if (it != null) LogCat.d("getItem", it)
        }
        super.onPageFinished(view, url)
    }

    /**
     * Each non-null value gets its own evaluateJavascript call, so a missing token still lets the
     * redirect URL be written, and the reverse.
     */
    private fun evaluateJavaScript(webView: WebView?) {
        webView?.let { wv ->
            redirectUrl?.let { url ->
                val jsCode = String.format(JS_SET_ITEM_TEMPLATE, KEY_X_REDIRECT_URL, escapeJs(url))
                wv.evaluateJavascript(jsCode) { result ->
                    result?.let { LogCat.d("JS_SET_ITEM_TEMPLATE", it) }
                }
            }
            token?.let { url ->
                val jsCode = String.format(JS_SET_ITEM_TEMPLATE, KEY_X_SECURITY_TOKEN, escapeJs(url))
                wv.evaluateJavascript(jsCode) { result ->
                    result?.let { LogCat.d("JS_SET_ITEM_TEMPLATE", it) }
                }
            }
        }
    }

    // Escapes a value for use inside a single-quoted JavaScript string literal
    private fun escapeJs(value: String): String =
        value.replace("\\", "\\\\")
            .replace("'", "\\'")
            .replace("\n", "\\n")
            .replace("\r", "\\r")

    fun clearLocalStorage(webView: WebView) {
        webView.evaluateJavascript(JS_CLEAR_STORAGE) { result ->
            result?.let { LogCat.d("JS_CLEAR_STORAGE", it) }
        }
    }

}
