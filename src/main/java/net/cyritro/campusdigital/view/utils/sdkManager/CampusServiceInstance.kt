/*
 * Wraps the campus digital services SDK's callback-based init in a Flow, and keeps one
 * process-wide flag recording whether an init has succeeded. Each collection of
 * initServiceInstanceWithFlow emits a single InitServiceSDKResult and then closes. Once the flag
 * is set, later collectors get the existing instance without init being called again. reset clears
 * the SDK's persistence and the flag, so the next collection runs init anew, and
 * updateCyritroToken forwards a token only while the flag is set.
 */
package net.cyritro.campusdigital.view.utils.sdkManager

import android.content.Context
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import net.cyritro.campusdigitalservices.domain.error.GetServicesConfigurationError
import net.cyritro.campusdigitalservices.templateinit.CampusDigitalServiceListener
import net.cyritro.campusdigitalservices.templateinit.CampusDigitalServices
import net.cyritro.campusdigitalservices.templateinit.data.CampusDigitalServicesConfig

internal object CampusServiceInstance {
    /**
     * Only onSuccess sets this and only reset clears it.
     */
    private var isInit = false

    fun initServiceInstanceWithFlow(
        context: Context,
        cyritroToken: String
    ): Flow<InitServiceSDKResult> = callbackFlow {
        if (isInit) {
            trySend(
                InitServiceSDKResult.Success(
                    CampusDigitalServices.getInstance()
                )
            )
            // Closing before awaitClose means awaitClose returns right after the single emission.
            close()
            awaitClose { close() }
        } else {
            var listener: CampusDigitalServiceListener? =
                object : CampusDigitalServiceListener {
                    override fun onSuccess(campusDigitalServices: CampusDigitalServices) {
                        isInit = true
                        trySend(InitServiceSDKResult.Success(campusDigitalServices))
                        close()
                    }

                    // A failure leaves isInit false, so the next collection tries init again.
                    override fun onFailure(error: GetServicesConfigurationError) {
                        trySend(InitServiceSDKResult.Failure(error))
                        close()
                    }
                }
            listener?.let {
                CampusDigitalServices.init(
                    initServiceConfiguration(cyritroToken),
                    context,
                    it
                )
            }

            // Runs when the listener closes the channel or the collector cancels, and drops the
            // local reference to the listener.
            awaitClose {
                listener = null
                close()
            }
        }
    }

    fun reset() {
        CampusDigitalServices.getInstance().cleanPersistence()
        isInit = false
    }

    fun updateCyritroToken(cyritroToken: String) {
        if (isInit) {
            CampusDigitalServices.getInstance().updateToken(cyritroToken)
        }
    }

    private fun initServiceConfiguration(cyritroToken: String) =
        CampusDigitalServicesConfig(cyritroToken)
}
