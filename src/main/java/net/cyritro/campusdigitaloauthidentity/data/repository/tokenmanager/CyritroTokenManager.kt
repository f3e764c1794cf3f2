/*
 * Supplies a String access token, either from the stored auth state or by refreshing it through
 * the token repository. getValidTokenModel chooses between three outcomes: it returns the current
 * access token, fails with LoginRequired, or calls refreshCyritroToken. A refresh needs both a
 * stored OAuth config and a refresh token. It waits only for the first result of the repository
 * flow and then writes the outcome back into the state manager. The state manager can be replaced
 * at runtime, and every read uses whichever instance the field holds at that moment.
 */
package net.cyritro.campusdigitaloauthidentity.data.repository.tokenmanager

import com.cyritro.campusdigitaluiresources.utils.LogCat
import com.cyritro.campusdigitaluiresources.utils.d
import kotlinx.coroutines.flow.first
import net.cyritro.campusdigitaloauthidentity.data.error.GetCyritroTokenError
import net.cyritro.campusdigitaloauthidentity.data.error.LoginError
import net.cyritro.campusdigitaloauthidentity.data.repository.ResultOf
import net.cyritro.campusdigitaloauthidentity.data.repository.universiatoken.GetCyritroTokenRepository
import net.cyritro.campusdigitaloauthidentity.data.source.local.oauthconfig.OauthConfigSharedPref
import net.cyritro.campusdigitaloauthidentity.data.source.local.universiatoken.CyritroTokenAuthStateManager

open class CyritroTokenManager(
    private val getCyritroTokenRepository: GetCyritroTokenRepository,
    private var cyritroTokenAuthStateManager: CyritroTokenAuthStateManager,
    private val oauthConfigSharedPref: OauthConfigSharedPref,
) : TokenManager<String>() {

    companion object {
        private const val TAG = "CyritroTokenManager"
    }

    /**
     * refreshCyritroToken reads this field again after it suspends, so a swap made during a
     * refresh causes the result to be written to the new manager.
     */
    fun changedCyritroTokenAuthStateManager(
        stateManager: CyritroTokenAuthStateManager,
    ) {
        cyritroTokenAuthStateManager = stateManager
    }

    override suspend fun getValidTokenModel(isForceRefreshToken: Boolean): ResultOf<String> {
        return if (isForceRefreshToken) {
            refreshCyritroToken()
        } else {
            val authState = cyritroTokenAuthStateManager.current()
            // An unauthorized state yields LoginRequired without trying a refresh, whereas
            // EntityTokenManager refreshes in that case.
            if (authState.isAuthorized) {
                if (authState.needsTokenRefresh) {
                    refreshCyritroToken()
                } else {
                    // A null access token in an authorized, fresh state is also reported as
                    // LoginRequired.
                    authState.accessToken
                        ?.let { ResultOf.Success(it) }
                        ?: ResultOf.Failure(
                            GetCyritroTokenError.LoginRequired()
                        )
                }
            } else {
                ResultOf.Failure(GetCyritroTokenError.LoginRequired())
            }
        }
    }

    private suspend fun refreshCyritroToken(): ResultOf<String> {
        // A missing OAuth config is checked before the refresh token, so its error takes
        // precedence when both are absent.
        val oauthConfigModel = oauthConfigSharedPref.getOauthConfig()
            ?: return ResultOf.Failure(
                LoginError.OauthConfigRequiredError()
            )
        val authState = cyritroTokenAuthStateManager.current()
        val refreshToken = authState.refreshToken
            ?: return ResultOf.Failure(
                GetCyritroTokenError.RenewTokenError()
            )

        // Only the first emission of the repository flow is awaited, and later emissions are
        // ignored.
        return when (
            val resultGetCyritroToken = getCyritroTokenRepository
                .getCyritroToken(model = oauthConfigModel, refreshToken = refreshToken)
                .first()
        ) {
            is ResultOf.Success -> {
                // A successful fetch still becomes RenewTokenError if the state manager rejects
                // the update, so a token is returned only after it has been stored.
                if (cyritroTokenAuthStateManager.updateAfterCyritroTokenResponse(resultGetCyritroToken.value)) {
                    LogCat.d(TAG, "refreshCyritroToken Success")
                    ResultOf.Success(resultGetCyritroToken.value.accessToken)
                } else {
                    LogCat.d(TAG, "refreshCyritroToken Failure")
                    ResultOf.Failure(
                        GetCyritroTokenError.RenewTokenError()
                    )
                }
            }

            is ResultOf.Failure -> {
                LogCat.d(TAG, "refreshCyritroToken Failure ${resultGetCyritroToken.error.message}")
                // The failure is recorded in the state manager, and then the repository's own
                // error is passed on unchanged.
                cyritroTokenAuthStateManager.updateAuthStateWithException()
                ResultOf.Failure(resultGetCyritroToken.error)
            }
        }
    }

}
