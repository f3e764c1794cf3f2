/*
 * Asks the identity SDK to check the session and turns the answer into one of two callbacks. On
 * success, it first pushes the session's token to the other SDKs through GetCyritroTokenUtil and
 * then passes that token to onSessionValid. On failure, it maps the error type to a Boolean that
 * onSessionExpired receives.
 */
package net.cyritro.campusdigital.view.utils.sdkManager

import net.cyritro.campusdigitaloauthidentity.data.error.CampusDigitalSessionError
import net.cyritro.campusdigitaloauthidentity.data.error.GetEntityTokenError
import net.cyritro.campusdigitaloauthidentity.data.error.GetCyritroTokenError
import net.cyritro.campusdigitaloauthidentity.model.CampusDigitalSession
import net.cyritro.campusdigitaloauthidentity.templateinit.CampusDigitalOathIdentity
import net.cyritro.campusdigitaloauthidentity.templateinit.listener.CheckSessionListener

internal object CheckSessionUtil {
    fun checkSession(
        onSessionValid: (cyritroToken: String) -> Unit,
        onSessionExpired: (shouldReloadAppConfig: Boolean) -> Unit
    ) {
        CampusDigitalOathIdentity.getInstance().checkSession(object : CheckSessionListener {
            override fun onSuccess(campusDigitalSession: CampusDigitalSession) {
                // The SDKs get the token before the caller's callback runs, so code in
                // onSessionValid already finds them updated.
                updatedSDKsTokens(campusDigitalSession.cyritroToken)
                onSessionValid(campusDigitalSession.cyritroToken)
            }

            override fun onFailure(error: CampusDigitalSessionError) {
                // Despite the local name, this is the value the caller receives as
                // shouldReloadAppConfig.
                val shouldShowToken = handleError(error)
                onSessionExpired(shouldShowToken)
            }
        })
    }

    private fun updatedSDKsTokens(cyritroToken: String) {
        GetCyritroTokenUtil.updateTokenInSDKS(cyritroToken)
    }

    /**
     * Gives true for token or login errors and false for the rest. For example,
     * GetEntityTokenError.TimeOut yields false, and GetCyritroTokenError.LoginRequired yields
     * true.
     */
    private fun handleError(error: CampusDigitalSessionError): Boolean = when (error) {
        is GetEntityTokenError -> {
            when (error) {
                is GetEntityTokenError.BadRequest, is GetEntityTokenError.Unknown,
                is GetEntityTokenError.BadGetWay, is GetEntityTokenError.ErrorOccurred,
                is GetEntityTokenError.ForbiddenResource, is GetEntityTokenError.TimeOut -> {
                    false
                }
                is GetEntityTokenError.InvalidToken, is GetEntityTokenError.LoginRequired,
                is GetEntityTokenError.RenewTokenError, is GetEntityTokenError.TokenError -> {
                    true
                }
            }
        }
        is GetCyritroTokenError -> {
            when (error) {
                is GetCyritroTokenError.Unknown, is GetCyritroTokenError.TimeOut -> false
                is GetCyritroTokenError.LoginRequired,
                is GetCyritroTokenError.RenewTokenError -> true
            }
        }
        is CampusDigitalSessionError.Unknown -> { true }
    }
}
