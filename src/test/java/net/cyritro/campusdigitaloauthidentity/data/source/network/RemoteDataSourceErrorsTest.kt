/*
 * Checks how each remote data source turns a failed call into its own DataError subtype. One
 * Retrofit answers every request with the current status and a body whose message and code derive
 * from it, or throws the IOException in failure before any reply. failureOf sets the status, runs
 * one call and returns the Failure's error. assertMapped compares the subtype and the errorCode,
 * body and statusCode the source copied. One test covers HTTP error statuses and the other covers
 * transport failures.
 */
package net.cyritro.campusdigitaloauthidentity.data.source.network

import android.app.Application
import com.cyritro.campusdigitaluiresources.utils.DataError
import java.io.IOException
import java.net.SocketTimeoutException
import kotlinx.coroutines.runBlocking
import net.cyritro.campusdigitaloauthidentity.data.error.CheckUserStatusError
import net.cyritro.campusdigitaloauthidentity.data.error.CreateSyncEventError
import net.cyritro.campusdigitaloauthidentity.data.error.GetCyritroTokenError
import net.cyritro.campusdigitaloauthidentity.data.error.GetEntityProviderConfigError
import net.cyritro.campusdigitaloauthidentity.data.error.GetEntityTokenError
import net.cyritro.campusdigitaloauthidentity.data.error.GetOauthConfigError
import net.cyritro.campusdigitaloauthidentity.data.error.RevokeTokenError
import net.cyritro.campusdigitaloauthidentity.data.reply
import net.cyritro.campusdigitaloauthidentity.data.repository.ResultOf
import net.cyritro.campusdigitaloauthidentity.data.rest.CheckUserStatusApi
import net.cyritro.campusdigitaloauthidentity.data.rest.CreateSyncEventApi
import net.cyritro.campusdigitaloauthidentity.data.rest.GetCyritroTokenApi
import net.cyritro.campusdigitaloauthidentity.data.rest.GetEntityProviderConfigApi
import net.cyritro.campusdigitaloauthidentity.data.rest.GetEntityTokenApi
import net.cyritro.campusdigitaloauthidentity.data.rest.GetOauthConfigApi
import net.cyritro.campusdigitaloauthidentity.data.rest.RevokeTokenApi
import net.cyritro.campusdigitaloauthidentity.data.retrofitAnswering
import net.cyritro.campusdigitaloauthidentity.data.source.network.checkuserstatus.CheckUserStatusRemoteDataSourceImpl
import net.cyritro.campusdigitaloauthidentity.data.source.network.createsyncevent.CreateSyncEventRemoteDataSourceImpl
import net.cyritro.campusdigitaloauthidentity.data.source.network.entityproviderconfig.GetEntityProviderConfigRemoteDataSourceImpl
import net.cyritro.campusdigitaloauthidentity.data.source.network.entitytoken.GetEntityTokenRemoteDataSourceImpl
import net.cyritro.campusdigitaloauthidentity.data.source.network.oauthconfig.GetOauthConfigRemoteDataSourceImpl
import net.cyritro.campusdigitaloauthidentity.data.source.network.revoketoken.RevokeTokenRemoteDataSourceImpl
import net.cyritro.campusdigitaloauthidentity.data.source.network.universiatoken.GetCyritroTokenRemoteDataSourceImpl
import net.cyritro.campusdigitaloauthidentity.model.GetCyritroTokenFormModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RemoteDataSourceErrorsTest {

    /**
     * Set by failureOf before each call; the transport test passes 0, which is never used as a
     * reply.
     */
    private var status = 0
    /**
     * Once set, every later call in the test throws it before any reply is built.
     */
    private var failure: IOException? = null
    private val retrofit = retrofitAnswering { request ->
        failure?.let { throw it }
        // For status 404, the body is message "refused 404" with code 4040, which matches
        // assertMapped's defaults.
        request.reply(status, """{"result":{"message":"refused $status","code":${status * 10}}}""")
    }
    private fun <T> api(type: Class<T>): T = retrofit.create(type)

    /**
     * The this@ label is needed because the parameter shadows the field. If the call succeeds, the
     * cast throws ClassCastException.
     */
    private fun failureOf(status: Int, call: suspend () -> ResultOf<*>): DataError = runBlocking {
        this@RemoteDataSourceErrorsTest.status = status
        (call() as ResultOf.Failure).error
    }

    /**
     * The defaults follow the fake body, so assertMapped(e, X, 404) expects errorCode 4040, body
     * "refused 404" and statusCode 404. The three values are compared as one list so a mismatch
     * shows all of them.
     */
    private fun assertMapped(error: DataError, type: Class<*>, status: Int, errorCode: Int = status * 10, body: String = "refused $status") {
        assertTrue("$error is not ${type.simpleName}", type.isInstance(error))
        assertEquals(listOf(errorCode, body, status), listOf(error.errorCode, error.body, error.statusCode))
    }

    /**
     * Every source shares the one Retrofit, so all of them see the same status and failure.
     */
    private val checkUserStatus = CheckUserStatusRemoteDataSourceImpl(api(CheckUserStatusApi::class.java))
    private val createSyncEvent = CreateSyncEventRemoteDataSourceImpl(api(CreateSyncEventApi::class.java))
    private val entityProviderConfig = GetEntityProviderConfigRemoteDataSourceImpl(api(GetEntityProviderConfigApi::class.java))
    private val entityToken = GetEntityTokenRemoteDataSourceImpl(api(GetEntityTokenApi::class.java))
    private val oauthConfig = GetOauthConfigRemoteDataSourceImpl(api(GetOauthConfigApi::class.java))
    private val revokeToken = RevokeTokenRemoteDataSourceImpl(api(RevokeTokenApi::class.java))
    private val cyritroToken = GetCyritroTokenRemoteDataSourceImpl(api(GetCyritroTokenApi::class.java))
    private val refreshForm = GetCyritroTokenFormModel("https://idp.test/token", "campus-app", "s3cret", "r1")

    @Test
    fun httpErrorsBecomeEachSourcesErrorWithTheBodyCodeAndTheHttpStatus() {
        // For checkUserStatus, 401 maps to AccessDenied and 404 maps to NotFound.
        assertMapped(failureOf(401) { checkUserStatus.checkUserStatus("t", "e1") }, CheckUserStatusError.AccessDenied::class.java, 401)
        assertMapped(failureOf(404) { checkUserStatus.checkUserStatus("t", "e1") }, CheckUserStatusError.NotFound::class.java, 404)
        assertMapped(failureOf(500) { createSyncEvent.createSyncEvent("t", "ent") }, CreateSyncEventError.InternalError::class.java, 500)
        // createSyncEvent gives 404 no subtype of its own, so it maps to Unknown with the status
        // kept.
        assertMapped(failureOf(404) { createSyncEvent.createSyncEvent("t", "ent") }, CreateSyncEventError.Unknown::class.java, 404)
        assertMapped(failureOf(404) { entityProviderConfig.getEntityProviderConfig("ent") }, GetEntityProviderConfigError.NotFound::class.java, 404)
        assertMapped(failureOf(401) { entityToken.getEntityToken("t") }, GetEntityTokenError.InvalidToken::class.java, 401)
        assertMapped(failureOf(403) { entityToken.getEntityToken("t") }, GetEntityTokenError.ForbiddenResource::class.java, 403)
        // A 408 reply maps to TimeOut from the status alone, separately from socket timeouts.
        assertMapped(failureOf(408) { oauthConfig.getOauthConfig() }, GetOauthConfigError.TimeOut::class.java, 408)
        assertMapped(failureOf(502) { oauthConfig.getOauthConfig() }, GetOauthConfigError.BadGateway::class.java, 502)
        assertMapped(failureOf(404) { revokeToken.revokeToken("t", "r1") }, RevokeTokenError.NotFound::class.java, 404)
        // For revokeToken, 503 falls through to Unknown.
        assertMapped(failureOf(503) { revokeToken.revokeToken("t", "r1") }, RevokeTokenError.Unknown::class.java, 503)
        // The token endpoint's own error body is not read: the HTTP status and reason are kept.
        assertMapped(failureOf(400) { cyritroToken.refreshToken(refreshForm) }, GetCyritroTokenError.RenewTokenError::class.java, 400, 400, "HTTP 400")
    }

    @Test
    fun transportFailuresCarryNoHttpStatus() {
        // The status argument 0 is irrelevant here because the interceptor throws first.
        failure = SocketTimeoutException("read timed out")
        // A SocketTimeoutException maps to TimeOut, with -1 for both codes and the exception's
        // message as body.
        assertMapped(failureOf(0) { checkUserStatus.checkUserStatus("t", "e1") }, CheckUserStatusError.TimeOut::class.java, -1, -1, "read timed out")
        assertMapped(failureOf(0) { revokeToken.revokeToken("t", "r1") }, RevokeTokenError.TimeOut::class.java, -1, -1, "read timed out")
        // A plain IOException maps to Unknown, again with -1 codes and its message as body.
        failure = IOException("connection refused")
        assertMapped(failureOf(0) { entityToken.getEntityToken("t") }, GetEntityTokenError.Unknown::class.java, -1, -1, "connection refused")
        assertMapped(failureOf(0) { cyritroToken.refreshToken(refreshForm) }, GetCyritroTokenError.Unknown::class.java, -1, -1, "connection refused")
    }
}
