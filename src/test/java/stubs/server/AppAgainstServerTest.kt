package stubs.server

import android.app.Application
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.cyritro.campusdigitaluiresources.utils.ApiSettings
import com.cyritro.campusdigitaluiresources.utils.CampusDigitialRetrofitClient
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.nio.file.Files
import java.nio.file.Path
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import net.cyritro.campusdigital.accesscontrol.data.repository.GetQRKeysRepository
import net.cyritro.campusdigital.accesscontrol.init.CampusDigitalAccessControl
import net.cyritro.campusdigital.accesscontrol.init.CampusDigitalAccessControlConfig
import net.cyritro.campusdigital.accesscontrol.model.QRProviders
import net.cyritro.campusdigital.accesscontrol.model.qr.QRModel
import net.cyritro.campusdigital.accesscontrol.utils.RetrofitClient
import net.cyritro.campusdigitalanalytics.CampusDigitalAnalyticsAPI
import net.cyritro.campusdigitalanalytics.sendAnalyticsEvent.SendEventListener
import net.cyritro.campusdigitalanalytics.sendAnalyticsEvent.data.SendEventError
import net.cyritro.campusdigitalcredential.data.repository.GetUserCredentialsRepository
import net.cyritro.campusdigitalcredential.data.source.local.GetUserCredentialsSharedPrefImpl
import net.cyritro.campusdigitalcredential.model.UserCredentials
import net.cyritro.campusdigitalcredential.templateinit.CampusDigitalCredential
import net.cyritro.campusdigitalcredential.templateinit.CampusDigitalCredentialConfig
import net.cyritro.campusdigitaloauthidentity.data.repository.oauthconfig.GetOauthConfigRepositoryImpl
import net.cyritro.campusdigitaloauthidentity.data.rest.GetOauthConfigApi
import net.cyritro.campusdigitaloauthidentity.data.source.local.oauthconfig.OauthConfigSharedPrefImpl
import net.cyritro.campusdigitaloauthidentity.data.source.network.oauthconfig.GetOauthConfigRemoteDataSourceImpl
import net.cyritro.campusdigitaloauthidentity.model.OauthConfigModel
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.ClientSecretPost
import net.openid.appauth.ResponseTypeValues
import net.openid.appauth.connectivity.DefaultConnectionBuilder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.keystore.AndroidKeyStoreStandIn
import net.cyritro.campusdigital.accesscontrol.model.ResultOf as AccessResult
import net.cyritro.campusdigitalcredential.model.ResultOf as CredentialResult
import net.cyritro.campusdigitaloauthidentity.data.repository.ResultOf as SignInResult

/** Each part's own client code against the stand-in server, with tokens from the sign-in part and AppAuth. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppAgainstServerTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val data = JsonParser.parseString(Files.readString(Path.of(CampusServer.DEFAULT_DATA))).asJsonObject
    private val user = data["users"].asJsonArray[0].asJsonObject
    private lateinit var server: CampusServer
    private lateinit var base: String

    @Before
    fun start() {
        AndroidKeyStoreStandIn.install()
        ServerTrust.install()
        server = CampusServer(0, Path.of(CampusServer.DEFAULT_DATA))
        base = server.baseUrl() + "/"
        System.setProperty(ApiSettings.GATEWAY, base)
        System.setProperty(ApiSettings.MANAGER, base)
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty(ApiSettings.GATEWAY)
        System.clearProperty(ApiSettings.MANAGER)
    }

    private fun waitUntil(done: () -> Boolean) {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    /** Runs a part's flow off the main thread, idling the main looper meanwhile. */
    private fun <T> await(block: suspend () -> T): T {
        val result = CompletableFuture.supplyAsync { runBlocking { block() } }
        waitUntil { result.isDone }
        return result.get()
    }

    /** The browser's part: submits the login form to the authorization URL and returns the redirect. */
    private fun login(authorizationUrl: Uri): Uri {
        val form = "username=${user["username"].asString}&password=" + URLEncoder.encode(user["password"].asString, "UTF-8")
        val connection = URL(authorizationUrl.toString()).openConnection() as HttpURLConnection
        connection.instanceFollowRedirects = false
        connection.doOutput = true
        connection.outputStream.use { it.write(form.toByteArray()) }
        assertEquals(302, connection.responseCode)
        return Uri.parse(connection.getHeaderField("Location"))
    }

    /**
     * Sign-in as the app does it: the OAuth configuration from the sign-in part's repository, then
     * AppAuth's discovery, authorization with PKCE and code exchange.
     */
    private fun signIn(): AuthState {
        val api = CampusDigitialRetrofitClient.getRetrofit(base, app).create(GetOauthConfigApi::class.java)
        val repository = GetOauthConfigRepositoryImpl(GetOauthConfigRemoteDataSourceImpl(api), OauthConfigSharedPrefImpl(app))
        val oauth = (await { repository.saveOauthConfig().first() } as SignInResult.Success<OauthConfigModel>).value
        assertEquals(oauth, repository.getOauthConfig())
        var config: AuthorizationServiceConfiguration? = null
        AuthorizationServiceConfiguration.fetchFromUrl(oauth.discoveryUri, { c, ex -> config = c ?: throw ex!! }, DefaultConnectionBuilder.INSTANCE)
        waitUntil { config != null }
        val request = AuthorizationRequest.Builder(config!!, oauth.clientId, ResponseTypeValues.CODE, oauth.getRedirectUri(app))
            .setScope(oauth.authorizationScopes).build()
        val response = AuthorizationResponse.Builder(request).fromUri(login(request.toUri())).build()
        assertEquals(request.state, response.state)

        val state = AuthState(config!!).apply { update(response, null) }
        val service = AuthorizationService(app)
        service.performTokenRequest(response.createTokenExchangeRequest(), ClientSecretPost(oauth.clientSecret)) { t, ex ->
            state.update(t ?: throw ex!!, null)
        }
        waitUntil { state.isAuthorized }
        service.dispose()
        return state
    }

    @Test
    fun signInWithTheServersOauthConfigThroughAppAuthGivesTheUsersIdToken() {
        val state = signIn()

        assertEquals(user["id"].asString, state.parsedIdToken!!.subject)
        assertTrue(state.refreshToken!!.isNotEmpty())
        assertEquals(1, server.tokensIssued())
    }

    @Test
    fun analyticsEventReachesTheServer() {
        val token = signIn().accessToken
        CampusDigitalAnalyticsAPI.init(app, "E-1", "Northfield").sendEvent(token, "screen_view", mapOf("screen" to "home"),
            object : SendEventListener {
                override fun onError(error: SendEventError) {}
            })
        waitUntil { server.analyticsEvents().isNotEmpty() }

        val event = server.analyticsEvents().single()
        assertEquals("screen_view", event["event"].asString)
        assertEquals("android", event["platform"].asString)
        assertEquals("home", event["params"].asJsonObject["screen"].asString)
        assertEquals(user["username"].asString, event["user"].asString)
    }

    @Test
    fun qrKeysComeWithTheServerTime() {
        CampusDigitalAccessControl.accessControlConfig = CampusDigitalAccessControlConfig(signIn().accessToken!!)
        val retrofit = RetrofitClient.getRetrofit(base, app)
        val model = (await { GetQRKeysRepository(retrofit).getQRKeys(QRProviders.inova).first() } as AccessResult.Success<QRModel>).value

        val serverTime = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US).parse(model.serverDate)!!.time
        assertEquals(System.currentTimeMillis().toDouble(), serverTime.toDouble(), 5_000.0)
        assertEquals(server.qrKeysIssued().map { it["value"].asString }, model.qrList.map { it.value })
    }

    @Test
    fun userCredentialIsFetchedAndStored() {
        CampusDigitalCredential.credentialConfig = CampusDigitalCredentialConfig(signIn().accessToken!!)
        val retrofit = CampusDigitialRetrofitClient.getRetrofit(base, app)
        val stored = GetUserCredentialsSharedPrefImpl(app)
        val credentials = (await { GetUserCredentialsRepository(retrofit, stored).getUserCredentials(true).first() }
            as CredentialResult.Success<UserCredentials>).value

        val profile = user["profile"].asJsonObject
        assertEquals(profile["givenName"].asString + " " + profile["surnames"].asString, credentials.person.personName.fullName)
        assertEquals(user["credentials"].asJsonArray[0].asJsonObject["userId"].asString, credentials.userEntities.single().userId)
        assertEquals(credentials, stored.getUserCredentials())
    }
}
