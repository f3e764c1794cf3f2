package net.cyritro.payments.features.payment.presentation.webview

import android.webkit.WebChromeClient

/**
 * The payment page gets the platform's default chrome handling (JavaScript dialogs, progress).
 */
class WebChromeClientManager : WebChromeClient()
