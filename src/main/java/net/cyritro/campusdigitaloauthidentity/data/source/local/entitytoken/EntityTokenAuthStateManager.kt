/*
 * Keeps AppAuth authorization state for an entity token in its own preferences store, through one
 * shared instance that is held weakly. updateAfterEntityTokenResponse turns an EntityTokenModel
 * into an AppAuth TokenResponse by pairing it with a refresh-token request against the configured
 * endpoints. It saves the model's JSON, then passes the response to the base class. getEntityToken
 * reads that JSON back. clearAuthState drops the shared instance, so the next getInstance builds a
 * new one.
 */
package net.cyritro.campusdigitaloauthidentity.data.source.local.entitytoken

import android.content.Context

import com.google.gson.GsonBuilder
import com.cyritro.campusdigitaluiresources.utils.CampusDigitalSharedPreferences

import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicReference

import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.GrantTypeValues
import net.openid.appauth.TokenRequest
import net.openid.appauth.TokenResponse
import net.cyritro.campusdigitaloauthidentity.data.source.local.AuthStateManager
import net.cyritro.campusdigitaloauthidentity.model.EntityTokenModel
import net.cyritro.campusdigitaloauthidentity.model.OauthConfigModel
import net.cyritro.campusdigitaloauthidentity.model.toJsonString

class EntityTokenAuthStateManager : AuthStateManager() {

    companion object {
        private const val TAG = "EntityTokenAuthStateImpl"
        private const val STORE_NAME = "campus_digital_oauth_identity_entity_token_auth_state"
        private const val KEY_AUTH_STATE = "entity_token_state"
        private const val KEY_ENTITY_TOKEN_MODEL = "entity_token_model"

        /**
         * Because the reference is weak, the instance can be garbage collected once nobody holds
         * it, and a later getInstance then makes a new one over the same store.
         */
        private val INSTANCE_REF = AtomicReference(WeakReference<EntityTokenAuthStateManager?>(null))

        /**
         * Locking on INSTANCE_REF stops two threads from each creating an instance; mPrefs is set
         * before the instance is published.
         */
        fun getInstance(context: Context): EntityTokenAuthStateManager = synchronized(INSTANCE_REF) {
            INSTANCE_REF.get().get()
            ?: EntityTokenAuthStateManager().apply {
                mPrefs = CampusDigitalSharedPreferences.getConfigSharedPreferences(
                    context.applicationContext, getStoreName()
                )
                INSTANCE_REF.set(WeakReference(this))
            }
        }

    }

    suspend fun updateAfterEntityTokenResponse(
        getEntityTokenModel: EntityTokenModel,
        oauthConfigModel: OauthConfigModel
    ): AuthState {
        val config = AuthorizationServiceConfiguration(
            oauthConfigModel.authorizationEndpointUri,
            oauthConfigModel.tokenEndpointUri
        )

        // TokenResponse.Builder needs a request; this one records the refresh-token grant and the
        // model's refresh token.
        val tokenRequest = TokenRequest.Builder(config, oauthConfigModel.clientId)
            .setGrantType(GrantTypeValues.REFRESH_TOKEN)
            .setRefreshToken(getEntityTokenModel.refreshToken)
            .build()

        val entityTokenModelJson = getEntityTokenModel.toJsonString()

        // Parsing comes before the save below, so malformed JSON throws before anything is stored.
        val tokenResponse = TokenResponse.Builder(tokenRequest)
            .fromResponseJsonString(entityTokenModelJson)
            .build()

        updateEntityToken(entityTokenModelJson)

        // Passes null as the error argument to the base update.
        return super.updateAfterTokenResponse(tokenResponse, null)
    }

    private fun updateEntityToken(entityTokenModelJsonString: String) {
        mPrefs.edit().putString(KEY_ENTITY_TOKEN_MODEL, entityTokenModelJsonString).apply()
    }

    /**
     * Returns null when nothing is stored, because Gson maps a null JSON string to null.
     */
    fun getEntityToken(): EntityTokenModel? {
        val entityTokenJsonSerialized = mPrefs.getString(KEY_ENTITY_TOKEN_MODEL, null)
        val parser = GsonBuilder().create()
        return parser.fromJson(entityTokenJsonSerialized, EntityTokenModel::class.java)
    }

    /**
     * Callers that still hold the old instance keep it; only getInstance stops returning it.
     */
    override fun clearAuthState() {
        super.clearAuthState()
        INSTANCE_REF.set(WeakReference(null))
    }

    /**
     * These overrides supply the base class with this manager's store, auth-state key and log tag.
     */
    override fun getStoreName():String = STORE_NAME

    override fun getKeyAuthState(): String = KEY_AUTH_STATE

    override fun getTag(): String = TAG

}
