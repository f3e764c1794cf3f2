package net.cyritro.payments.features.payment.presentation.webview

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.text.TextUtils
import android.webkit.WebView
import com.cyritro.campusdigitaluiresources.utils.LogCat
import com.cyritro.campusdigitaluiresources.utils.d

object WebViewLoadUrl {
    private const val TAG = "WebViewLoadUrl"
    private const val HTTPS_SCHEME = "https://"
    private const val HTTP_SCHEME = "http://"
    private const val SCHEME_SMS = "sms:"
    /**
     * The PDF address is appended after this prefix in encoded form.
     */
    private const val URL_GOOGLE_VIEWER = "https://docs.google.com/gview?embedded=true&url="

    // If url open in site, it will have scheme starting with http:// or https://
    //or OpenWindow the scheme will contain android-app: // instead of http: // or https: //.
    fun WebView.loadUrlWithCheck(url: String,
                         additionalHttpHeaders : Map<String, String>? = null) {
        // When no handler matches, nothing loads and nothing is logged; for example, "about:blank"
        // has no "://" and fails every check.
        when{
            handlePDFUrl(this, url) -> {
                LogCat.d(TAG, "handlePDFUrl")
            }
            handleURLNormal(url) -> {
                LogCat.d(TAG, "handleURLNormal")
                additionalHttpHeaders?.let { loadUrl(url, it) } ?: loadUrl(url)

            }
            handleCommonLink(this, url) -> LogCat.d(TAG, "handleCommonLink")

            handleIntentUrl(this, url) -> LogCat.d(TAG, "handleIntentUrl")

            handleDeepLink(this, url) -> LogCat.d(TAG, "handleDeepLink")

        }
    }

    fun WebView?.shouldOverrideUrlLoadingWithCheck(
        url: String?,
        isInterceptUnknownUrl: Boolean? = true
    ): Boolean {
        when{
            // With no view or address, the WebView handles the load itself.
            this == null || url == null -> return false
            handlePDFUrl(this, url) -> return true
            handleURLNormal(url) -> return false
            handleCommonLink(this, url) -> return true
            handleIntentUrl(this, url) -> return true
            handleDeepLink(this, url) -> return true
            // Only an explicit true drops an unknown address; false or null return false and let
            // the WebView try it.
            isInterceptUnknownUrl != true -> return false //Not intercepts the unknown url
            else -> return true
        }
    }

    private fun handleURLNormal(url: String?): Boolean {
        return if (url != null &&
            (url.startsWith(HTTPS_SCHEME) || url.startsWith(HTTP_SCHEME))
        ) {
            true
        } else {
            false
        }
    }

    private fun handleCommonLink(
        webView: WebView,
        url: String
    ): Boolean {
        when {
            // Only geo links that begin exactly with "geo:0,0?q=" are handled here.
            url.startsWith("tel:") || url.startsWith(SCHEME_SMS) ||
                    url.startsWith("mailto:") || url.startsWith("geo:0,0?q=") -> {
                // If no app can take the link, the exception is swallowed and false is returned,
                // so the later handlers still get a try.
                try {
                    val intent = Intent(Intent.ACTION_VIEW).apply {
                        data = Uri.parse(url)
                    }
                    webView.context.startActivity(intent)
                    return true
                } catch (ignored: ActivityNotFoundException) {
                }
            }
        }

        return false
    }

    private const val INTENT_SCHEME = "intent://"
    private const val ANDROID_APP_SCHEME = "android-app://"
    private const val BROWSER_FALLBACK_URL = "browser_fallback_url"

    private fun handleIntentUrl(webView: WebView, intentUrl: String): Boolean {
        if (TextUtils.isEmpty(intentUrl)) {
            return false
        }

        val isIntentScheme = intentUrl.startsWith(INTENT_SCHEME)

        if (isIntentScheme || intentUrl.startsWith(ANDROID_APP_SCHEME)) {

            //SI ES IGUAL A INTENT://
            if (isIntentScheme){
                // A parse failure or a missing extra gives null. When a browser_fallback_url is
                // present, it is loaded in the WebView and no app is launched.
                val fallbackUrl = runCatching {
                    Intent.parseUri(intentUrl, Intent.URI_INTENT_SCHEME)
                        .getStringExtra(BROWSER_FALLBACK_URL)
                }.getOrNull()

                if (fallbackUrl != null) {
                    webView.loadUrl(fallbackUrl)
                    return true
                }
            }

            val intentFlag = if (isIntentScheme) {
                Intent.URI_INTENT_SCHEME
            } else {
                Intent.URI_ANDROID_APP_SCHEME
            }

            val response = toOtherApp(webView, intentUrl, intentFlag)

            return response
        }

        return false
    }

    private fun toOtherApp(webView: WebView, intentUrl: String, intentFlag: Int): Boolean {
        // Any failure while parsing, resolving or starting returns false.
        try {
            val packageManager = webView.context.packageManager
            val intent = Intent.parseUri(intentUrl, intentFlag)
            // With component and selector cleared, resolution uses only the action, data and
            // categories.
            intent.component = null
            intent.selector = null
            val resolvedActivityInfo = packageManager
                .resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)

            if (resolvedActivityInfo != null) {
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                webView.context.startActivity(intent)
                return true
            }
        } catch (ignored: Throwable) { }

        return false
    }

    private const val DEEP_LINK_URL_SCHEME = ".+://.+"

    private fun handleDeepLink(webView: WebView, url: String): Boolean {
        //For deeplink el scheme tiene la forma ABC://link.example.com
        val deepLinkUrlRegex = Regex(DEEP_LINK_URL_SCHEME)
        val matchResult = deepLinkUrlRegex.matches(url)
        if (matchResult) {
            try {
                val intent = Intent()
                intent.flags =
                    Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_SINGLE_TOP
                intent.action = Intent.ACTION_VIEW
                intent.data = Uri.parse(url)
                webView.context.startActivity(intent)
                return true
            } catch (ignored: ActivityNotFoundException) {
            }
        }

        return false
    }

    private const val PDF = "pdf"

    private fun handlePDFUrl(webView: WebView, url: String): Boolean {
        return if (url.lowercase().contains(PDF)) {
            if (url.lowercase().trimEnd().endsWith(PDF)) {
                webView.loadUrl(URL_GOOGLE_VIEWER + Uri.encode(url))
            } else {
                openBrowser(webView, url)
            }
            true
        } else {
            false
        }
    }

    private fun openBrowser(webView: WebView, url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        webView.context.startActivity(intent)
    }
}
