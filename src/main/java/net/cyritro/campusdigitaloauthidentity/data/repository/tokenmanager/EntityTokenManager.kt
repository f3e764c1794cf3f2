/*
 * Supplies an EntityTokenModel. It reuses the stored model when the entity auth state holds an ID
 * token that needs no refresh, and otherwise fetches a new one from the repository. A missing or
 * stale state triggers a refresh rather than a LoginRequired failure. LoginRequired appears only
 * when the state looks valid but getEntityToken returns null. A refresh requires a stored OAuth
 * config, which is passed to the state manager together with the fetched token.
 */
package net.cyritro.campusdigitaloauthidentity.data.repository.tokenmanager

import com.cyritro.campusdigitaluiresources.utils.LogCat
import com.cyritro.campusdigitaluiresources.utils.d
import kotlinx.coroutines.flow.first
import net.cyritro.campusdigitaloauthidentity.data.error.GetEntityTokenError
import net.cyritro.campusdigitaloauthidentity.data.error.LoginError
import net.cyritro.campusdigitaloauthidentity.data.repository.ResultOf
import net.cyritro.campusdigitaloauthidentity.data.repository.entitytoken.GetEntityTokenRepository
import net.cyritro.campusdigitaloauthidentity.data.source.local.entitytoken.EntityTokenAuthStateManager
import net.cyritro.campusdigitaloauthidentity.data.source.local.oauthconfig.OauthConfigSharedPref
import net.cyritro.campusdigitaloauthidentity.model.EntityTokenModel

class EntityTokenManager(
    private val getEntityTokenRepository: GetEntityTokenRepository,
    private val entityTokenAuthStateManager: EntityTokenAuthStateManager,
    private val oauthConfigSharedPref: OauthConfigSharedPref,
) : TokenManager<EntityTokenModel>() {

    companion object {
        private const val TAG = "EntityTokenManager"
    }

    override suspend fun getValidTokenModel(
        isForceRefreshToken: Boolean,
    ): ResultOf<EntityTokenModel> {
        return if (isForceRefreshToken) {
            refreshEntityToken()
        } else {
            val entityAuthState = entityTokenAuthStateManager.current()
            // Both conditions must hold for the stored model to be reused. For example, an ID
            // token with needsTokenRefresh true goes to refreshEntityToken.
            if (entityAuthState.idToken != null && !entityAuthState.needsTokenRefresh) {
                entityTokenAuthStateManager.getEntityToken()?.let {
                    ResultOf.Success(it)
                } ?: ResultOf.Failure(GetEntityTokenError.LoginRequired())
            } else {
                refreshEntityToken()
            }
        }
    }

    private suspend fun refreshEntityToken(): ResultOf<EntityTokenModel> {
        val oauthConfigModel = oauthConfigSharedPref.getOauthConfig()
            ?: return ResultOf.Failure(LoginError.OauthConfigRequiredError())

        // The repository call takes neither the config nor a refresh token, so the config read
        // above is used only to store the response.
        return when (val resultGetEntityToken = getEntityTokenRepository.getEntityToken().first()) {
            is ResultOf.Success -> {
                // Unlike the String manager, this update does not decide the outcome: the fetched
                // model is returned whenever the repository succeeds.
                entityTokenAuthStateManager.updateAfterEntityTokenResponse(
                    resultGetEntityToken.value,
                    oauthConfigModel,
                )
                LogCat.d(TAG, "refreshEntityToken Success")
                ResultOf.Success(resultGetEntityToken.value)
            }

            is ResultOf.Failure -> {
                LogCat.d(TAG, "refreshEntityToken Failure ${resultGetEntityToken.error.message}")
                // The failure is recorded in the state manager before the repository error is
                // returned as it is.
                entityTokenAuthStateManager.updateAuthStateWithException()
                ResultOf.Failure(resultGetEntityToken.error)
            }
        }
    }
}
