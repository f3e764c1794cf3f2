/*
 * Keeps one weakly held manager for an AppAuth AuthState stored under its own preference file and
 * key, and folds authorization, registration and custom token results into that state. getInstance
 * attaches the SharedPreferences before the manager is returned. The update methods read the state
 * with current(), mutate it, and pass it back through replace() or the inherited
 * updateAfterTokenResponse.
 */
package net.cyritro.campusdigitaloauthidentity.data.source.local.universiatoken

import android.content.Context
import com.cyritro.campusdigitaluiresources.utils.CampusDigitalSharedPreferences
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicReference
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.RegistrationResponse
import net.openid.appauth.TokenResponse
import net.cyritro.campusdigitaloauthidentity.data.source.local.AuthStateManager
import net.cyritro.campusdigitaloauthidentity.model.GetCyritroTokenModel
import net.cyritro.campusdigitaloauthidentity.model.toJsonString

open class CyritroTokenAuthStateManager : AuthStateManager() {
    companion object {
        private const val TAG = "CyritroTokenAuthStateManager"
        /**
         * The instance is held only weakly, so it can be garbage-collected when no caller keeps
         * it, and getInstance then rebuilds it.
         */
        private val instanceRef = AtomicReference<WeakReference<CyritroTokenAuthStateManager>>(WeakReference(null))

        private const val STORE_NAME = "campus_digital_oauth_identity_cyritro_token_auth_state"
        private const val KEY_STATE = "cyritro_token_state"

        /**
         * Locking on instanceRef makes the check and the creation one step, so two racing threads
         * cannot each build a manager.
         */
        fun getInstance(context: Context): CyritroTokenAuthStateManager = synchronized(instanceRef) {
            var manager = instanceRef.get().get()
            if (manager == null) {
                manager = CyritroTokenAuthStateManager()
                // Preferences are opened with the application context, so the cached manager keeps
                // no reference to the caller's possibly shorter-lived context.
                manager.mPrefs =
                    CampusDigitalSharedPreferences.getConfigSharedPreferences(
                        context.applicationContext,
                        manager.getStoreName()
                    )
                instanceRef.set(WeakReference(manager))
            }

            manager
        }
    }

    override fun getTag(): String {
        return TAG
    }

    override fun getKeyAuthState(): String {
        return KEY_STATE
    }

    override fun getStoreName(): String {
        return STORE_NAME
    }

    suspend fun updateAfterAuthorization(
        response: AuthorizationResponse?,
        ex: AuthorizationException?
    ): AuthState {
        val current = current()
        current.update(response, ex)
        return replace()
    }

    suspend fun updateAfterRegistration(
        response: RegistrationResponse?,
        ex: AuthorizationException?
    ): AuthState {
        // A registration error skips the update and returns the stored state unchanged.
        if (ex != null) {
            return current()
        }
        val current = current()
        current.update(response)
        return replace(current())
    }

    suspend fun updateAfterCyritroTokenResponse(getCyritroTokenModel: GetCyritroTokenModel): Boolean {
        try {
            // The model is parsed as if it answered a refresh request built from the current
            // state. Any exception, such as a state that cannot build that request or JSON that
            // does not parse, is caught and reported as false.
            val request = this.current().createTokenRefreshRequest()
            val jsonFromDynamicFintonicModel = getCyritroTokenModel.toJsonString()

            val tokenResponse: TokenResponse = TokenResponse.Builder(request)
                .fromResponseJsonString(jsonFromDynamicFintonicModel).build()

            this.updateAfterTokenResponse(tokenResponse, null)
            return true

        } catch (e: Exception) {
            return false
        }
    }

    /**
     * Resetting the reference after the base clear makes the next getInstance build a new manager
     * instead of returning this one.
     */
    override fun clearAuthState() {
        super.clearAuthState()
        instanceRef.set(WeakReference(null))
    }
}
