/*
 * Gives the identity SDK the same one-result Flow wrapper, with init using BuildConfig.ENTITY_ID
 * instead of a caller token. Its isInit flag is separate from the credential wrapper's, so each
 * SDK is tracked and reset on its own. A collection when the flag is true emits the existing
 * instance. A collection when it is false starts init and waits for one listener callback.
 */
package net.cyritro.campusdigital.view.utils.sdkManager

import android.content.Context
import kotlinx.coroutines.channels.awaitClose
import net.cyritro.campusdigital.BuildConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import net.cyritro.campusdigitaloauthidentity.data.error.CampusDigitalIdentityConfigError
import net.cyritro.campusdigitaloauthidentity.templateinit.CampusDigitalOathIdentity
import net.cyritro.campusdigitaloauthidentity.templateinit.CampusDigitalOathIdentityConfig
import net.cyritro.campusdigitaloauthidentity.templateinit.listener.CampusDigitalOathIdentityListener

object CampusIdentityInstance {
    /**
     * Only onSuccess sets this and only reset clears it.
     */
    private var isInit = false

    fun initIdentityInstanceWithFlow(
        context: Context,
    ): Flow<InitIdentitySDKResult> = callbackFlow {
        // Reuse path: one Success, then close, with no call to init.
        if (isInit) {
            trySend(InitIdentitySDKResult.Success(CampusDigitalOathIdentity.getInstance()))
            close()
            awaitClose {
                close()
            }
        } else {
            // Held in a nullable var so that awaitClose can release the listener.
            var listener: CampusDigitalOathIdentityListener? = object :
                CampusDigitalOathIdentityListener {
                override fun onFailure(campusDigitalIdentityConfigError: CampusDigitalIdentityConfigError) {
                    trySend(InitIdentitySDKResult.Failure(campusDigitalIdentityConfigError))
                    close()
                }

                override fun onSuccess(campusDigitalOathIdentity: CampusDigitalOathIdentity) {
                    // The flag is updated before the result is sent, so a collection started after
                    // this sees it.
                    isInit = true
                    trySend(InitIdentitySDKResult.Success(campusDigitalOathIdentity))
                    close()
                }
            }
            listener?.let {
                // The entity id comes from the build configuration, so every init in a given build
                // uses the same value.
                CampusDigitalOathIdentity.init(
                    context,
                    CampusDigitalOathIdentityConfig(BuildConfig.ENTITY_ID),
                    it
                )
            }
            // Reached when a callback closes the channel or when the collector cancels early.
            awaitClose {
                listener = null
                close()
            }
        }
    }

    /**
     * Wipes the identity SDK's stored data and forces a fresh init on the next collection.
     */
    fun reset() {
        CampusDigitalOathIdentity.getInstance().cleanPersistence()
        isInit = false
    }
}
