/*
 * Decides how a WebView treats a URL. Document links go to an embedded viewer or an external app,
 * http and https load in place, and phone, mail, map, intent and other custom-scheme links go to
 * other apps through intents. loadUrlWithCheck serves loads started by the app, and
 * shouldOverrideUrlLoadingWithCheck answers the WebViewClient callback; both try the same handlers
 * in the same order. The extension functions are members of this object, so callers bring them
 * into scope with with(WebViewLoadUrl). Each handler returns true only when it acted, which lets
 * the next one try.
 */
package net.cyritro.campusdigitalservices.presentation.ui.webView

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.text.TextUtils
import android.webkit.WebView

import java.net.URISyntaxException
import java.util.Locale

import net.cyritro.campusdigitalservices.utils.LogCat
import net.cyritro.campusdigitalservices.utils.d

object WebViewLoadUrl {
    private val HTTPS_SCHEME = "https://"
    private val HTTP_SCHEME = "http://"
    private const val DEEP_LINK_URL_SCHEME = ".+://.+"
    private const val URL_GOOGLE_VIEWER = "https://docs.google.com/gview?embedded=true&url="
    private const val PDF = "pdf"
    private const val SCHEME_SMS = "sms:"
    private const val INTENT_SCHEME = "intent://"
    private const val ANDROID_APP_SCHEME = "android-app://"
    private const val BROWSER_FALLBACK_URL = "browser_fallback_url"
    private const val TAG = "WebViewLoadUrl"

    /**
     * The first branch that returns true wins, and a URL that no branch accepts is dropped without
     * loading. Extra headers are sent only for http and https loads, never for viewer or fallback
     * loads.
     */
    fun WebView.loadUrlWithCheck(url: String, additionalHttpHeaders: Map<String, String>? = null) {
        when {
            handlePDFUrl(this, url) -> LogCat.d(TAG, "handlePDFUrl")
            handleURLNormal(url) -> {
                LogCat.d(TAG, "handleURLNormal")
                if (additionalHttpHeaders != null) loadUrl(url, additionalHttpHeaders)
                else loadUrl(url)
            }
            handleCommonLink(this, url) -> LogCat.d(TAG, "handleCommonLink")
            handleIntentUrl(this, url) -> LogCat.d(TAG, "handleIntentUrl")
            handleDeepLink(this, url) -> LogCat.d(TAG, "handleDeepLink")
        }
    }

    fun WebView?.shouldOverrideUrlLoadingWithCheck(
        url: String?, isInterceptUnknownUrl: Boolean? = true
    ): Boolean {
        return if(this == null || url == null){
            false
        }else{
            // Because && binds tighter than ||, any URL containing "pdf" is consumed first. Any
            // other http(s) URL returns false, so the WebView loads it itself. Anything else
            // returns true if a handler launched it, and otherwise equals isInterceptUnknownUrl,
            // which is true by default and false when null.
            handlePDFUrl(this, url) || !handleURLNormal(url) && (handleCommonLink(
                this, url
            ) || handleIntentUrl(this, url) || handleDeepLink(
                this, url
            ) || isInterceptUnknownUrl == true)
        }
    }

    private fun handleURLNormal(url: String) =
        url.startsWith(HTTPS_SCHEME) || url.startsWith(
            HTTP_SCHEME
        )

    /**
     * Sends tel, sms, mailto and "geo:0,0?q=" links to an ACTION_VIEW intent. When no app handles
     * the link, the exception is swallowed and false lets later handlers try.
     */
    private fun handleCommonLink(webView: WebView, url: String): Boolean {
        val isHandleUrl = url.startsWith("tel:") ||
                url.startsWith(SCHEME_SMS) ||
                url.startsWith("mailto:") ||
                url.startsWith("geo:0,0?q=")

        if (isHandleUrl) {
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(url)

                webView.context.startActivity(intent)

                return true
            } catch (e: ActivityNotFoundException) {
                // do nothing
            }
        }

        return false
    }

    private fun handleIntentUrl(
        webView: WebView,
        intentUrl: String
    ): Boolean {
        if (TextUtils.isEmpty(intentUrl)) {
            return false
        }

        val isIntentSchema = intentUrl.startsWith(INTENT_SCHEME)
        val isAppSchema = intentUrl.startsWith(ANDROID_APP_SCHEME)
        if (isIntentSchema || isAppSchema) {
            if (isIntentSchema) {
                // An unparseable intent URI makes the whole handler return false without trying
                // toOtherApp.
                val intent = try { Intent.parseUri(
                    intentUrl,
                    Intent.URI_INTENT_SCHEME
                ) } catch (e: URISyntaxException) { return false }

                // Load the fallback url when the intent provides one
                intent.getStringExtra(BROWSER_FALLBACK_URL)
                    ?.apply {
                    // apply is inline, so this return exits handleIntentUrl. A fallback URL is
                    // therefore loaded in the WebView instead of launching an app, even when a
                    // matching app is installed.
                    webView.loadUrl(this)
                    return true
                    }
            }
            return toOtherApp(webView, intentUrl, if (isIntentSchema) Intent.URI_INTENT_SCHEME else Intent.URI_ANDROID_APP_SCHEME)
        }

        return false
    }

    /**
     * Parses the URL into an intent again and launches it only when a default activity resolves.
     * Any exception yields false.
     */
    private fun toOtherApp(
        webView: WebView,
        url: String,
        intentFlag: Int
    ): Boolean {
        try {
            val packageManager = webView.context!!.packageManager
            val intent = Intent.parseUri(url, intentFlag)
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            // With the explicit component and selector cleared and CATEGORY_BROWSABLE required,
            // the intent resolves only by action, data and categories, so the link cannot pick a
            // specific component.
            intent.component = null
            intent.selector = null
            val resolveInfo = packageManager.resolveActivity(
                intent, PackageManager.MATCH_DEFAULT_ONLY
            )
            if (resolveInfo != null) {
                webView.context.startActivity(intent)
                return true
            }
        } catch (e: Throwable) {
            // ignore
        }
        return false
    }
    private fun handleDeepLink(webView: WebView, url: String): Boolean {
        if (url.matches(Regex(DEEP_LINK_URL_SCHEME))) {
            try {
                val intent = Intent()
                // NEW_TASK starts the target outside the current task, and SINGLE_TOP reuses the
                // target activity if it is already on top.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                intent.action = Intent.ACTION_VIEW
                intent.data = Uri.parse(url)

                webView.context.startActivity(intent)
                return true
            } catch (ignored: ActivityNotFoundException) {
                // do nothing
            }
        }

        return false
    }


    private fun handlePDFUrl(webView: WebView, url: String): Boolean {
        return if (url.lowercase(Locale.ROOT).contains(PDF)) {
            if (url.lowercase(Locale.ROOT).trimEnd()
                    .endsWith(PDF)
            ) webView.loadUrl("$URL_GOOGLE_VIEWER${Uri.encode(url)}")
            else openBrowser(webView, url)
            true
        } else {
            false
        }
    }

    private fun openBrowser(webView: WebView, url: String) {
        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        webView.context.startActivity(browserIntent)
    }
}
