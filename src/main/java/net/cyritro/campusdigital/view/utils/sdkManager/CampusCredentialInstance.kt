/*
 * Wraps the credential SDK's callback-based initialization in a cold Flow that emits exactly one
 * InitCredentialSDKResult and then completes. A private isInit flag, set only by a successful
 * callback, lets later collections skip init and emit the existing instance instead. reset clears
 * the SDK's persisted data and the flag. updateCyritroToken forwards a new token only after init
 * has succeeded.
 */
package net.cyritro.campusdigital.view.utils.sdkManager

import android.content.Context
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import net.cyritro.campusdigitalcredential.data.error.GetCredentialConfigurationError
import net.cyritro.campusdigitalcredential.templateinit.CampusDigitalCredential
import net.cyritro.campusdigitalcredential.templateinit.CampusDigitalCredentialConfig
import net.cyritro.campusdigitalcredential.templateinit.listener.CampusDigitalCredentialListener

object CampusCredentialInstance {
    /**
     * Set to true only in onSuccess and back to false only by reset; while it is false, every
     * collection calls init again.
     */
    private var isInit = false

    fun initCredentialInstanceWithFlow(
        context: Context,
        cyritroToken: String,
    ): Flow<InitCredentialSDKResult> = callbackFlow {
        // Already initialized, so the existing instance is sent and the channel is closed at once:
        // the collector gets one value, then completion.
        if (isInit) {
            trySend(
                InitCredentialSDKResult.Success(
                    CampusDigitalCredential.getInstance()
                )
            )
            close()
            // callbackFlow must end in awaitClose; the channel is already closed here, so it
            // returns at once.
            awaitClose {
                close()
            }
        } else {
            // Nullable so that awaitClose can drop this reference once the flow ends.
            var listener: CampusDigitalCredentialListener? = object :
                CampusDigitalCredentialListener {
                override fun onFailure(getCredentialConfigurationError: GetCredentialConfigurationError) {
                    trySend(InitCredentialSDKResult.Failure(getCredentialConfigurationError))
                    close()
                }

                override fun onSuccess(campusDigitalCredential: CampusDigitalCredential) {
                    // Set before sending, so any collection started after this success takes the
                    // fast path.
                    isInit = true
                    trySend(InitCredentialSDKResult.Success(campusDigitalCredential))
                    close()
                }
            }
            listener?.let {
                CampusDigitalCredential.init(initCredentialConfiguration(cyritroToken), context, it)
            }
            // Runs after either callback closes the channel, or when the collector cancels before
            // a callback arrives.
            awaitClose {
                listener = null
                close()
            }
        }
    }

    /**
     * The next collection of the flow will run SDK init again.
     */
    fun reset() {
        CampusDigitalCredential.getInstance().cleanPersistence()
        isInit = false
    }

    fun updateCyritroToken(cyritroToken: String) {
        // Before a successful init the token is ignored; init later uses whatever token its own
        // caller passes.
        if (isInit) {
            CampusDigitalCredential.getInstance().updateToken(cyritroToken)
        }
    }

    private fun initCredentialConfiguration(cyritroToken: String): CampusDigitalCredentialConfig {
        return CampusDigitalCredentialConfig(cyritroToken)
    }
}
