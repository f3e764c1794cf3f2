package com.cyritro.campusdigitaluiresources.view.cdwebview

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.webkit.WebView
import com.cyritro.campusdigitaluiresources.utils.LogCat
import com.cyritro.campusdigitaluiresources.utils.d
import java.net.URISyntaxException

object CampusDigitalWebViewLoadUrl {

    private const val TAG = "WebViewLoadUrl"
    private const val INTENT_SCHEME = "intent://"
    private const val ANDROID_APP_SCHEME = "android-app://"
    private const val DEEP_LINK_URL_SCHEME = ".+://.+"
    private const val BROWSER_FALLBACK_URL = "browser_fallback_url"
    private const val PROTOCOL_BLOB = "blob:"
    private const val PDF = "pdf"
    private const val URL_GOOGLE_VIEWER = "https://docs.google.com/gview?embedded=true&url="
    private const val HTTPS_SCHEME = "https://"
    private const val HTTP_SCHEME = "http://"
    private const val LOCAL_FILE_SCHEME = "file://"
    private const val SCHEME_SMS = "sms:"

    private object WebViewHeaderMimetype {
        const val OCTET_STREAM = "application/octet-stream"
        const val PDF = "application/pdf"
    }

    private object WebViewHeaderContentDisposition {
        const val ATTACHMENT = "attachment"
        const val INLINE = "inline"
    }

    fun WebView.loadUrlWithCheck(
        url: String,
        additionalHttpHeaders: Map<String, String>? = null,
    ) {
        // If no handler accepts the URL, nothing loads and nothing is logged.
        if (handleURLNormal(url)) {
            LogCat.d(TAG, "handleURLNormal")
            additionalHttpHeaders?.let { loadUrl(url, additionalHttpHeaders) }
                ?: kotlin.run { loadUrl(url) }
        } else if (handleCommonLink(this, url)) {
            LogCat.d(TAG, "handleCommonLink")
        } else if (handleIntentUrl(this, url)) {
            LogCat.d(TAG, "handleIntentUrl")
        } else if (handleDeepLink(this, url)) {
            LogCat.d(TAG, "handleDeepLink")
        }
    }

    fun WebView?.shouldOverrideUrlLoadingWithCheck(
        url: String?,
        isInterceptUnknownUrl: Boolean? = true
    ): Boolean {
        return url?.let {
            // Returning false for a null URL, a null view or a plain web/file URL lets the WebView
            // load the URL itself.
            if (this != null && !handleURLNormal(url)) {
                // Any URL that no handler accepts is still intercepted while isInterceptUnknownUrl
                // is true (the default), so the WebView never tries to load it.
                handleCommonLink(this, url) || handleIntentUrl(this, url) || handleDeepLink(
                    this,
                    url
                ) || isInterceptUnknownUrl == true
            } else false
        } ?: false
    }

    private fun handleURLNormal(url: String): Boolean =
        url.startsWith(HTTPS_SCHEME) ||
                url.startsWith(HTTP_SCHEME) ||
                url.startsWith(LOCAL_FILE_SCHEME)

    private fun handleCommonLink(webView: WebView, url: String): Boolean {
        // Map links match only the exact "geo:0,0?q=" prefix, so "geo:12,34" is not handled here.
        if (url.startsWith("tel:") ||
            url.startsWith(SCHEME_SMS) ||
            url.startsWith("mailto:") ||
            url.startsWith("geo:0,0?q=")
        )
            try {
                Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse(url)
                }.also {
                    webView.context.startActivity(it)
                }
                return true
            } catch (e: ActivityNotFoundException) {
                // With no app to take the link, the method returns false and the caller moves on
                // to the intent and deep-link handlers.
                return false
            }
        else return false
    }

    private fun handleIntentUrl(webView: WebView, intentUrl: String): Boolean {
        if (TextUtils.isEmpty(intentUrl)) return false
        val isIntent = intentUrl.startsWith(INTENT_SCHEME)
        val isAndroidApp = intentUrl.startsWith(ANDROID_APP_SCHEME)
        return if (isIntent || isAndroidApp) {
            if (isIntent) {
                (try { Intent.parseUri(intentUrl, Intent.URI_INTENT_SCHEME) } catch (e: URISyntaxException) { return false }).getStringExtra(
                    BROWSER_FALLBACK_URL
                )?.let { url ->
                    webView.loadUrl(url)
                    return true
                }
            }
            toOtherApp(
                webView,
                intentUrl,
                if (isIntent) Intent.URI_INTENT_SCHEME else Intent.URI_ANDROID_APP_SCHEME
            )
        } else false
    }

    private fun toOtherApp(webView: WebView, url: String, intentFlag: Int): Boolean {
        // runCatching turns any exception, whether from parsing or from starting the activity,
        // into false.
        return kotlin.runCatching {
            Intent.parseUri(url, intentFlag).apply {
                action = Intent.ACTION_VIEW
                addCategory(Intent.CATEGORY_BROWSABLE)
                // Clearing component and selector leaves only the action, category and data to
                // pick the target activity.
                component = null
                selector = null
            }.also {
                webView.context.startActivity(it)
            }
        }.isSuccess
    }

    private fun handleDeepLink(webView: WebView, url: String): Boolean {
        return if (url.matches(DEEP_LINK_URL_SCHEME.toRegex())) {
            try {
                Intent().apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    action = Intent.ACTION_VIEW
                    data = Uri.parse(url)
                }.also {
                    webView.context.startActivity(it)
                }
                return true
            } catch (e: ActivityNotFoundException) {
                return false
            }
        } else false
    }

    fun WebView.checkHeader(mimeType: String?, contentDisposition: String?, url: String): Boolean{
        // The check looks for the substring, so "attachment; filename=a.pdf" matches. The
        // attachment check comes before the MIME type, so such a response goes to the browser even
        // if its type is PDF.
        return if (contentDisposition?.contains(WebViewHeaderContentDisposition.ATTACHMENT) == true) {
            openBrowser(this, url)
            return true
        } else if (mimeType == WebViewHeaderMimetype.PDF){
            // The URL is lowercased and its trailing whitespace is trimmed, so "Report.PDF "
            // counts. It only has to end in "pdf", with no dot needed.
            if (url.lowercase().trimEnd().endsWith(PDF)) {
                LogCat.d(TAG, "${WebViewHeaderMimetype.PDF} Open Google Viewer")
                loadUrl(URL_GOOGLE_VIEWER + Uri.encode(url))
            } else {
                // A blob URL ending in pdf takes the viewer branch above, because that check runs
                // first.
                if (url.startsWith(PROTOCOL_BLOB)) {
                    LogCat.d(TAG, "${WebViewHeaderMimetype.PDF} Download BLOB")
                    // Blob downloads are not handled
                } else {
                    LogCat.d(TAG, "${WebViewHeaderMimetype.PDF} Open Browser")
                    openBrowser(this, url)
                }
            }
            // The result is true for every PDF branch, including the blob case where nothing is
            // opened, so the caller treats the response as handled.
            return true
        } else if(mimeType == WebViewHeaderMimetype.OCTET_STREAM){
            LogCat.d(TAG, WebViewHeaderMimetype.OCTET_STREAM)
            openBrowser(this, url)
            return true
        }
        else {
            // Any other MIME type returns false, even an attachment of another type that was
            // handled above.
            return false
        }
    }

    private fun openBrowser(webView: WebView, url: String) {
        try {
            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // The chooser is built with an empty title and gets its own NEW_TASK flag, because the
            // flag on the inner intent does not carry over to the chooser.
            val chooserIntent = Intent.createChooser(browserIntent, "")
            chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            webView.context.startActivity(chooserIntent)
        } catch (e: ActivityNotFoundException) {
        }
    }
}
