/*
 * Watches the addresses a payment WebView visits and reports the payment outcome once to the
 * WebViewPaymentResult callback. The request-based shouldOverrideUrlLoading and onPageStarted both
 * pass the address to checkUrl, which looks for marker fragments and sets resultReported, so later
 * navigations are ignored. The string overload and onPageFinished only defer to WebViewClient.
 */
package net.cyritro.payments.features.payment.presentation.webview

import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class WebViewClientManager(private val webViewPaymentResult: WebViewPaymentResult) : WebViewClient() {
    interface WebViewPaymentResult {

        fun paidSuccess()

        fun onReceivedError()

        fun getPaymentReference(): String?
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // A null request gives the text "null" here, not null, so checkUrl finds no marker and
        // reports nothing.
        checkUrl(request?.url.toString())

        // The base result is returned, so the WebView still loads the address; checking never
        // blocks navigation.
        return super.shouldOverrideUrlLoading(view, request)
    }

    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        return super.shouldOverrideUrlLoading(view, url)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        checkUrl(url)

        super.onPageStarted(view, url, favicon)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
    }

    /**
     * The same address reaches both shouldOverrideUrlLoading and onPageStarted; the result is
     * reported for the first only.
     */
    private var resultReported = false

    private fun checkUrl(url: String?) {
        if (resultReported) return
        if (!url.isNullOrEmpty()){
            when {
                // Success is tested first, so an address holding both a success and a denied
                // marker counts as paid.
                url.contains(CHAIN_PAID_SUCCESS) -> {
                    resultReported = true
                    webViewPaymentResult.paidSuccess()
                }
                url.contains(CHAIN_PAID_DENIED) || url.contains(CHAIN_PAID_ERROR) -> {
                    resultReported = true
                    webViewPaymentResult.onReceivedError()
                }
                else -> {
                }
            }
        } else {
            // A null or empty address is reported as an error.
            resultReported = true
            webViewPaymentResult.onReceivedError()
        }
    }

    companion object {
        private const val CHAIN_PAID_SUCCESS = "nbResponse=Aprobado"
        private const val CHAIN_PAID_DENIED = "nbResponse=Rechazado"
        private const val CHAIN_PAID_ERROR = "nbResponse=Error"
    }
}
