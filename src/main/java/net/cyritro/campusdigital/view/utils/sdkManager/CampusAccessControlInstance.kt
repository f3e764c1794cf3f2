/*
 * Wraps one-time setup of the access control SDK in a cold Flow that emits a single Success or
 * Failure and then closes. A process-wide isInit flag, set only on success, lets later collections
 * return the existing instance at once, and lets token updates through. reset clears the flag so
 * the next collection starts setup again.
 */
package net.cyritro.campusdigital.view.utils.sdkManager

import android.content.Context

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

import net.cyritro.campusdigital.accesscontrol.data.error.GetAccessControlConfigurationError
import net.cyritro.campusdigital.accesscontrol.init.CampusDigitalAccessControl
import net.cyritro.campusdigital.accesscontrol.init.CampusDigitalAccessControlConfig
import net.cyritro.campusdigital.accesscontrol.init.CampusDigitalAccessControlListener

object CampusAccessControlInstance {

    /**
     * Not synchronized, so two collections started together before success could both call init.
     */
    private var isInit = false

    fun initCredentialInstanceWithFlow(
        context: Context,
        cyritroToken: String
    ): Flow<InitAccessControlSDKResult> = callbackFlow {
        // Emits right away and closes. awaitClose is still needed because callbackFlow throws if
        // its block ends without it.
        if (isInit) {
            trySend(InitAccessControlSDKResult.Success(CampusDigitalAccessControl.getInstance()))
            close()
            awaitClose { close() }
        } else {
            var listener: CampusDigitalAccessControlListener? =
                object : CampusDigitalAccessControlListener {
                    override fun onFailure(getAccessControlConfigurationError: GetAccessControlConfigurationError) {
                        trySend(InitAccessControlSDKResult.Failure(getAccessControlConfigurationError))
                        close()
                    }

                    override fun onSuccess(campusDigitalAccessControl: CampusDigitalAccessControl) {
                        // The flag is set before sending. A failure leaves it false, so the next
                        // collection retries init.
                        isInit = true
                        trySend(InitAccessControlSDKResult.Success(campusDigitalAccessControl))
                        close()
                    }
                }
            listener?.let {
                CampusDigitalAccessControl.init(
                    accessControlConfig = initAccessControlConfiguration(cyritroToken),
                    context = context,
                    listener = it
                )
            }
            // Suspends until a callback closes the channel or the collector cancels, then drops
            // the local listener reference.
            awaitClose { listener = null; close() }
        }
    }

    /**
     * Clears the SDK's stored data first, then marks it uninitialized, so the next flow call runs
     * init again.
     */
    fun reset() {
        CampusDigitalAccessControl.getInstance().cleanPersistence()
        isInit = false
    }

    /**
     * Before a successful init, the new token is dropped and not kept for later.
     */
    fun updateCyritroToken(cyritroToken: String) {
        if (isInit) {
            CampusDigitalAccessControl.getInstance().updateToken(cyritroToken)
        }
    }

    private fun initAccessControlConfiguration(cyritroToken: String) =
        CampusDigitalAccessControlConfig(
            cyritroToken = cyritroToken
        )
}
