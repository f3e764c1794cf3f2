/*
 * Logs a user out by first revoking the stored refresh token through the injected repository, then
 * clearing persisted login data and reporting to the LogoutListener. Revocation runs in a
 * coroutine on the injector's default scope. Every listener call, and the step that follows a
 * successful revocation, runs on the main dispatcher. If the selected identity provider is a
 * Google type, an extra logout step runs through CredentialLoginActivity before the result is
 * reported. Persisted data is cleared only after revocation succeeds.
 */
package net.cyritro.campusdigitaloauthidentity.templateinit

import android.content.Context
import com.cyritro.campusdigitaluiresources.utils.LogCat
import com.cyritro.campusdigitaluiresources.utils.d
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.cyritro.campusdigitaloauthidentity.data.error.LogoutError
import net.cyritro.campusdigitaloauthidentity.data.error.RevokeTokenError
import net.cyritro.campusdigitaloauthidentity.data.error.safaCastToRevokeTokenError
import net.cyritro.campusdigitaloauthidentity.data.repository.ResultOf
import net.cyritro.campusdigitaloauthidentity.data.source.local.entityproviderconfig.EntityProviderConfigSharedPrefImpl
import net.cyritro.campusdigitaloauthidentity.data.source.local.universiatoken.CyritroTokenAuthStateManager
import net.cyritro.campusdigitaloauthidentity.presentation.CredentialLoginActivity
import net.cyritro.campusdigitaloauthidentity.presentation.InternalLogoutHandler
import net.cyritro.campusdigitaloauthidentity.templateinit.listener.LogoutListener

internal class LogoutManager(
    private val applicationContext: Context,
    private val dependencyInjector: DependencyInjector,
    private val logoutListener: LogoutListener,
) {
    fun doLogout() {
        // The block passed here runs only when the repository reports true, so a failed revocation
        // leaves persisted data untouched.
        revokeToken {
            val entityProviderNameSelected = EntityProviderConfigSharedPrefImpl(applicationContext)
                .getProviderNameIDPSelected()
            // A null provider name fails this check and takes the plain success path.
            if ( entityProviderNameSelected?.isGoogleType() == true ){
                CredentialLoginActivity.startInstanceWithLoOutHandler(
                    applicationContext,
                    object : InternalLogoutHandler {
                        override fun onInternalLogoutSuccess() {
                            LogCat.d(TAG, "CredentialLoginActivity Logout success")
                            onLogoutSuccess()
                        }

                        override fun onInternalLogoutFailure(error: LogoutError) {
                            // Persisted data is still cleared even though the internal logout
                            // failed, yet the listener hears a failure.
                            ClearLoginPersistedData.clearPersistedData(applicationContext)
                            logoutListener.onLogoutFailure(error)
                        }
                    }
                )
            } else {
                onLogoutSuccess()
            }
        }
    }

    private fun onLogoutSuccess(){
        // Data is cleared before the listener is told, so listener code sees the logged-out state.
        ClearLoginPersistedData.clearPersistedData(applicationContext)
        logoutListener.onLogoutSuccess()
    }

    private fun revokeToken(onSuccess: () -> Unit) {
        val scope = dependencyInjector.getDefaultCoroutineScope()
        val revokeTokenRepository = dependencyInjector.getRevokeTokenRepository()
        val authState = CyritroTokenAuthStateManager.getInstance(applicationContext)
        scope.launch {
            val refreshToken = authState.current().refreshToken
            // With no refresh token there is nothing to revoke, so the failure is reported and
            // neither the success block nor clearing runs.
            if ( refreshToken == null ) {
                withContext(Dispatchers.Main) {
                    logoutListener.onLogoutFailure(RevokeTokenError.Unknown(body = "Refresh token is null"))
                }
                return@launch
            }

            // Each emitted result triggers its own callback, so a flow emitting twice notifies
            // twice.
            revokeTokenRepository.revokeToken(refreshToken).collect { result ->
                when (result) {
                    is ResultOf.Success -> {
                        val value = result.value
                        LogCat.d(TAG, "Revoke token result: $value")
                        withContext(Dispatchers.Main) {
                            // A true value continues the logout. A false value is reported as an
                            // unknown revoke error.
                            if (value)
                                onSuccess()
                            else
                                logoutListener.onLogoutFailure(RevokeTokenError.Unknown())
                        }
                    }
                    is ResultOf.Failure -> {
                        val error = result.error
                        LogCat.d(TAG, "Revoke token error: $error")
                        withContext(Dispatchers.Main) {
                            // Repository errors are converted to a RevokeTokenError before being
                            // passed to the listener.
                            logoutListener.onLogoutFailure(error.safaCastToRevokeTokenError())
                        }
                    }
                }
            }
        }
    }

    companion object {
        private const val TAG = "LogoutManager"
    }
}
