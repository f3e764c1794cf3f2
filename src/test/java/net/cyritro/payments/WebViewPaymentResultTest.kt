/*
 * Feeds addresses to WebViewClientManager the way the platform would and records each result
 * callback in results, which starts empty for each test instance. Both tests check that a result
 * is reported once, even though every address passes through both shouldOverrideUrlLoading and
 * onPageStarted.
 */
package net.cyritro.payments

import android.net.Uri
import android.webkit.WebResourceRequest
import net.cyritro.payments.features.payment.presentation.webview.WebViewClientManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WebViewPaymentResultTest {

    private val results = mutableListOf<String>()

    private val client = WebViewClientManager(object : WebViewClientManager.WebViewPaymentResult {
        override fun paidSuccess() { results += "paid" }
        override fun onReceivedError() { results += "error" }
        override fun getPaymentReference() = "r1"
    })

    /** The address reaches the client as the platform does: a request, then the page start. */
    private fun open(url: String) {
        // No WebView is passed; only the request's URL varies between calls.
        client.shouldOverrideUrlLoading(null, object : WebResourceRequest {
            override fun getUrl(): Uri = Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })
        client.onPageStarted(null, url, null)
    }

    @Test
    fun approvedAddressReportsThePaymentOnceAndLaterAddressesNothing() {
        // The first address carries no result and adds nothing; after the Aprobado address reports
        // paid, the Error one adds no error.
        open("https://pay.test/page?ref=r1")
        open("https://pay.test/back?nbResponse=Aprobado")
        open("https://pay.test/back?nbResponse=Error")

        assertEquals(listOf("paid"), results)
    }

    @Test
    fun rejectedOrErrorAddressReportsAFailedPaymentOnce() {
        // The address reaches two callbacks but yields a single error.
        open("https://pay.test/back?nbResponse=Rechazado")

        assertEquals(listOf("error"), results)
    }
}
