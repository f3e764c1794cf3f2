/*
 * Tests the token managers against an in-process backend. CyritroTokenManager refreshes the stored
 * AppAuth state through the token endpoint. EntityTokenManager fetches an entity token using the
 * Cyritro access token. The backend records every request and derives each new token from what the
 * request sent, so an assertion can tell which refresh token or bearer produced a result. signIn
 * writes an AuthState with a chosen expiry into the state manager, which decides whether a refresh
 * is due. The OAuth config is saved before each test because both managers are built with its
 * shared preferences.
 */
package net.cyritro.campusdigitaloauthidentity.data.repository.tokenmanager

import android.app.Application
import android.content.Context
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import net.cyritro.campusdigitaloauthidentity.data.error.GetCyritroTokenError
import net.cyritro.campusdigitaloauthidentity.data.form
import net.cyritro.campusdigitaloauthidentity.data.reply
import net.cyritro.campusdigitaloauthidentity.data.repository.ResultOf
import net.cyritro.campusdigitaloauthidentity.data.repository.entitytoken.GetEntityTokenRepositoryImpl
import net.cyritro.campusdigitaloauthidentity.data.repository.universiatoken.GetCyritroTokenRepositoryImpl
import net.cyritro.campusdigitaloauthidentity.data.rest.GetCyritroTokenApi
import net.cyritro.campusdigitaloauthidentity.data.rest.GetEntityTokenApi
import net.cyritro.campusdigitaloauthidentity.data.retrofitAnswering
import net.cyritro.campusdigitaloauthidentity.data.source.local.entitytoken.EntityTokenAuthStateManager
import net.cyritro.campusdigitaloauthidentity.data.source.local.oauthconfig.OauthConfigSharedPrefImpl
import net.cyritro.campusdigitaloauthidentity.data.source.local.universiatoken.CyritroTokenAuthStateManager
import net.cyritro.campusdigitaloauthidentity.data.source.network.entitytoken.GetEntityTokenRemoteDataSourceImpl
import net.cyritro.campusdigitaloauthidentity.data.source.network.universiatoken.GetCyritroTokenRemoteDataSourceImpl
import net.cyritro.campusdigitaloauthidentity.model.OauthConfigModel
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.ResponseTypeValues
import net.openid.appauth.TokenResponse
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.keystore.AndroidKeyStoreStandIn

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TokenManagersTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * The client id "campus-app" and secret "s3cret" are what the refresh form must carry, and the
     * token endpoint's path /token is the one the backend treats as the token endpoint.
     */
    private val oauthConfig = OauthConfigModel(
        "openid", "campus-app", "s3cret", "https://idp.test/.well-known/openid-configuration",
        "https://idp.test/auth", "https://idp.test/token", "https://idp.test/userinfo"
    )
    private val oauthConfigSharedPref = OauthConfigSharedPrefImpl(context)

    // Token endpoint and entity-token endpoint: new tokens are derived from what the request carries.
    private val requests = mutableListOf<Request>()
    /**
     * Set to false to make every /token call fail with 400 invalid_grant.
     */
    private var refreshGrantAccepted = true
    /**
     * On /token, a refresh grant returns "access-for-<refresh_token>", and anything else gets 400.
     * Every other path returns "entity-for-<bearer>"; the !! makes a request without an
     * Authorization header throw inside the interceptor.
     */
    private val retrofit = retrofitAnswering { request ->
        requests += request
        if (request.url.encodedPath == "/token") {
            val form = request.form()
            if (refreshGrantAccepted && form["grant_type"] == "refresh_token") request.reply(200, tokenJson("access-for-${form["refresh_token"]}"))
            else request.reply(400, """{"error":"invalid_grant"}""")
        } else {
            request.reply(200, tokenJson("entity-for-${request.header("Authorization")!!.removePrefix("Bearer ")}"))
        }
    }

    /**
     * Derives the other tokens from the access token, so tokenJson("access-for-r1") carries
     * refresh_token "refresh-of-access-for-r1". expires_in 300 keeps a fresh token from being due
     * on the next call.
     */
    private fun tokenJson(accessToken: String) = """{"access_token":"$accessToken","expires_in":300,
        "refresh_expires_in":1800,"refresh_token":"refresh-of-$accessToken","token_type":"Bearer",
        "id_token":"id-$accessToken","not-before-policy":0,"session_state":"s","scope":"openid"}"""

    /**
     * Mode 0 is Context.MODE_PRIVATE. The separate "cyritro" file keeps this state apart from the
     * entity state.
     */
    private val cyritroState = CyritroTokenAuthStateManager().apply { mPrefs = context.getSharedPreferences("cyritro", 0) }
    /**
     * Repository, remote source and Retrofit API are chained over the same recording backend.
     */
    private val cyritroTokenManager = CyritroTokenManager(
        GetCyritroTokenRepositoryImpl(GetCyritroTokenRemoteDataSourceImpl(retrofit.create(GetCyritroTokenApi::class.java))),
        cyritroState, oauthConfigSharedPref
    )

    @Before
    fun storeOauthConfig() {
        AndroidKeyStoreStandIn.install()
        oauthConfigSharedPref.saveOauthConfig(oauthConfig)
    }

    /**
     * Builds an AuthState through a code-flow authorization response, then applies a token
     * response with the given access token, absolute expiry in milliseconds and refresh token
     * "r1". A refresh from this state therefore yields "access-for-r1".
     */
    private suspend fun signIn(accessToken: String, expiresAt: Long) {
        val config = AuthorizationServiceConfiguration(oauthConfig.authorizationEndpointUri, oauthConfig.tokenEndpointUri)
        val request = AuthorizationRequest.Builder(config, oauthConfig.clientId, ResponseTypeValues.CODE, Uri.parse("app:/oauth2redirect")).build()
        val authorization = AuthorizationResponse.Builder(request).setAuthorizationCode("code").build()
        val state = AuthState(config).apply { update(authorization, null) }
        state.update(TokenResponse.Builder(authorization.createTokenExchangeRequest()).setTokenType("Bearer")
            .setAccessToken(accessToken).setAccessTokenExpirationTime(expiresAt).setRefreshToken("r1").build(), null)
        cyritroState.replace(state)
    }

    @Test
    fun cyritroTokenIsRefreshedOnlyWhenSignedInAndDue() = runBlocking {
        // No state has been stored yet, so the result is LoginRequired and no request is made.
        assertTrue((cyritroTokenManager.getValidTokenModel() as ResultOf.Failure).error is GetCyritroTokenError.LoginRequired)
        assertTrue(requests.isEmpty())

        // The expiry is one second in the past, so the next plain call must refresh with "r1".
        signIn("old", System.currentTimeMillis() - 1000)
        assertEquals(ResultOf.Success("access-for-r1"), cyritroTokenManager.getValidTokenModel())
        assertEquals(
            mapOf("grant_type" to "refresh_token", "client_id" to "campus-app", "client_secret" to "s3cret", "refresh_token" to "r1"),
            requests.single().form()
        )

        requests.clear()
        // The refreshed token now has a 300-second lifetime, so the same value comes back without
        // a request.
        assertEquals(ResultOf.Success("access-for-r1"), cyritroTokenManager.getValidTokenModel())
        assertTrue(requests.isEmpty())
    }

    @Test
    fun rejectedRefreshFailsAndLeavesTheSessionSignedOut() = runBlocking {
        // The expiry is an hour ahead, so only the forced call below reaches the endpoint.
        signIn("old", System.currentTimeMillis() + 3_600_000)
        refreshGrantAccepted = false

        // Passing true forces a refresh even though the token is not due; the backend's 400 is
        // kept as statusCode.
        val forced = cyritroTokenManager.getValidTokenModel(true) as ResultOf.Failure
        assertEquals(400, (forced.error as GetCyritroTokenError.RenewTokenError).statusCode)
        // Although the stored token had not expired, the rejected refresh leaves the next unforced
        // call with LoginRequired.
        assertTrue((cyritroTokenManager.getValidTokenModel() as ResultOf.Failure).error is GetCyritroTokenError.LoginRequired)
    }

    @Test
    fun entityTokenIsFetchedWithTheCyritroTokenThenReused() = runBlocking {
        // This Cyritro token stays valid for an hour, so it is used as the bearer without any
        // /token call.
        signIn("cyritro-access", System.currentTimeMillis() + 3_600_000)
        val entityState = EntityTokenAuthStateManager().apply { mPrefs = context.getSharedPreferences("entity", 0) }
        // The repository gets its bearer from cyritroTokenManager, which is why the entity token
        // reads "entity-for-cyritro-access".
        val entityTokenManager = EntityTokenManager(
            GetEntityTokenRepositoryImpl(cyritroTokenManager, GetEntityTokenRemoteDataSourceImpl(retrofit.create(GetEntityTokenApi::class.java))),
            entityState, oauthConfigSharedPref
        )

        val fetched = (entityTokenManager.getValidTokenModel() as ResultOf.Success).value
        assertEquals("entity-for-cyritro-access", fetched.accessToken)
        // single() also proves that no /token request was made.
        assertEquals("/campuspack-users/v3/api/token-management/refresh-entity-token", requests.single().url.encodedPath)
        // The refresh token comes from the entity reply through tokenJson and is found on the
        // request of the stored last token response.
        assertEquals("refresh-of-entity-for-cyritro-access", entityState.current().lastTokenResponse!!.request.refreshToken)

        requests.clear()
        // The second call returns an equal model from entityState with no request.
        assertEquals(ResultOf.Success(fetched), entityTokenManager.getValidTokenModel())
        assertTrue(requests.isEmpty())
    }
}
