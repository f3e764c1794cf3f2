/*
 * Drives the payments repository end to end against CampusServer: a hand-made PKCE sign-in
 * supplies an access token, the repository lists payments, a pending one's payment page is fetched
 * and its Pay form posted, and a second listing must show it paid. Each test instance starts its
 * own server and points ApiSettings.GATEWAY at it, and stop() undoes both. Suspending repository
 * calls run on another thread while the test thread idles the main looper.
 */
package net.cyritro.payments

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.cyritro.campusdigitaluiresources.utils.ApiSettings
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.nio.file.Files
import java.nio.file.Path
import java.security.MessageDigest
import java.util.Base64
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import net.cyritro.payments.core.data.PaymentsRepository
import net.cyritro.payments.core.di.PaymentsModule
import net.cyritro.payments.core.domain.ResultOf
import net.cyritro.payments.core.domain.SharedPreferencesManager
import net.cyritro.payments.features.paymentdetail.domain.model.PaymentDetail
import net.cyritro.payments.features.paymentdetail.domain.model.PaymentStatus
import net.cyritro.payments.features.paymentslist.domain.model.ListPaymentData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.keystore.AndroidKeyStoreStandIn
import stubs.server.CampusServer
import stubs.server.ServerTrust

/** The payments part's repository against the stand-in server: list, pay a pending one on its page, list again. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PaymentsAgainstServerTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * Built when the test instance is, so AndroidKeyStoreStandIn, ServerTrust and the gateway
     * property are in place before any Retrofit client or repository is made.
     */
    private val server = CampusServer(0, Path.of(CampusServer.DEFAULT_DATA)).also {
        AndroidKeyStoreStandIn.install()
        ServerTrust.install()
        System.setProperty(ApiSettings.GATEWAY, it.baseUrl() + "/")
    }

    @After
    fun stop() {
        server.stop()
        // Cleared so a later test in the same process does not reach this stopped server.
        System.clearProperty(ApiSettings.GATEWAY)
    }

    /**
     * Redirects are not followed, so callers can read the Location header of a 302; a non-null
     * form, even an empty one, is written as the request body, which makes the request a POST.
     */
    private fun http(url: String, form: String? = null) = (URL(url).openConnection() as HttpURLConnection).apply {
        instanceFollowRedirects = false
        form?.let { doOutput = true; outputStream.use { out -> out.write(it.toByteArray()) } }
    }

    private fun HttpURLConnection.text() = inputStream.bufferedReader().readText()

    /** The sign-in's part: alice's access token from the provider (authorization code with PKCE). */
    private fun accessToken(): String {
        val verifier = "payments-test-verifier-of-more-than-forty-three-characters"
        // The S256 challenge is the unpadded base64url SHA-256 of the verifier; the server must
        // match the verifier against it at the token step.
        val challenge = Base64.getUrlEncoder().withoutPadding()
            .encodeToString(MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray()))
        // Client id, secret and redirect URI come from the same data file the server loads.
        val oauth = JsonParser.parseString(Files.readString(Path.of(CampusServer.DEFAULT_DATA))).asJsonObject["oauth"].asJsonObject
        val redirect = oauth["redirectUris"].asJsonArray[0].asString
        fun form(vararg kv: Pair<String, String>) = kv.joinToString("&") { "${it.first}=${URLEncoder.encode(it.second, "UTF-8")}" }
        val common = arrayOf("client_id" to oauth["clientId"].asString, "redirect_uri" to redirect)
        // The authorize endpoint takes the credentials directly and answers with a redirect;
        // everything after code= in its Location is used as the code.
        val code = http(server.baseUrl() + "/oidc/authorize", form(*common, "response_type" to "code", "code_challenge" to challenge,
            "code_challenge_method" to "S256", "username" to "alice", "password" to server.userRecord("alice")["password"].asString))
            .getHeaderField("Location").substringAfter("code=")
        val tokens = http(server.baseUrl() + "/oidc/token", form(*common, "grant_type" to "authorization_code", "code" to code,
            "client_secret" to oauth["clientSecret"].asString, "code_verifier" to verifier)).text()
        return JsonParser.parseString(tokens).asJsonObject["access_token"].asString
    }

    /** Runs the part's suspending call off the main thread, idling the main looper meanwhile. */
    private fun <T> await(block: suspend () -> T): T {
        // block runs on a common-pool thread under runBlocking while the test thread idles the
        // main looper so tasks posted there can run, polling up to 1000 times with 10 ms sleeps
        // before giving up. get() rethrows a failure of block wrapped in ExecutionException.
        val result = CompletableFuture.supplyAsync { runBlocking { block() } }
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (result.isDone) return result.get()
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun pendingPaymentPaidOnTheServersPageIsListedPaid() {
        // The token is stored first; the repository gets its own SharedPreferencesManager over the
        // same app preferences.
        SharedPreferencesManager(app).token = accessToken()
        val repository = PaymentsRepository(PaymentsModule.providePaymentsApi(PaymentsModule.provideRetrofit(app)), SharedPreferencesManager(app))
        fun list(): List<PaymentDetail> =
            (await { repository.getPayments().first() } as ResultOf.Success<ListPaymentData>).value.paymentsList

        val pending = list().first { it.status == PaymentStatus.Pending }
        val page = http((await { repository.getPaymentUrl(pending.reference) } as ResultOf.Success<String>).value).text()
        // The page is the assertion message, so a failure prints it.
        assertTrue(page, page.contains(pending.concept) && page.contains("${pending.amount} ${pending.currency}"))

        // Takes the action of the form whose submit button reads Pay; !! fails the test if the
        // page has none.
        val pay = Regex("action=\"([^\"]+)\"><button type=\"submit\">Pay<").find(page)!!.groupValues[1]
        val result = http(pay, "").getHeaderField("Location")
        // The server answers the posted form with a redirect back to itself carrying
        // nbResponse=Aprobado; loading that address must give 200.
        assertTrue(result, result.startsWith(server.baseUrl()) && result.contains("nbResponse=Aprobado"))
        assertEquals(200, http(result).responseCode)

        // A fresh listing, matched by reference, must show the payment paid with paidAt set.
        val paid = list().first { it.reference == pending.reference }
        assertEquals(PaymentStatus.Paid, paid.status)
        assertNotNull(paid.paidAt)
    }
}
