/*
 * Runs one Bluetooth unlock attempt through the JustinBle SDK using a caller-supplied key string,
 * and reports the outcome to an EndBLECallback as either success or an EmitKeyError. emitKey
 * stores the callback, wraps the key in a DigitalKey, builds standard-mode V1 unlocking params and
 * starts unlocking. It passes a retriever that hands back that key and a listener for the outcome.
 * Results come through onSuccess, which branches on opResult, or onFailure, which handleOnFailure
 * maps from error codes to fixed messages. Both paths end in notifySuccess or notifyFailure, which
 * read the stored callback.
 */
package net.cyritro.campusdigital.accesscontrol.presentation.ble

import android.content.Context
import com.oblevex.justinmobile.sdk.ble.IJustinBleDigitalKeyRetriever
import com.oblevex.justinmobile.sdk.ble.IJustinBleResultAndDiscoverCallbacks
import com.oblevex.justinmobile.sdk.ble.JustinBle
import com.oblevex.justinmobile.sdk.common.DigitalKeyRetrieveParams
import com.oblevex.justinmobile.sdk.common.TechnologyVersion
import com.oblevex.justinmobile.sdk.common.UnlockingMode
import com.oblevex.justinmobile.sdk.common.UnlockingParams
import com.oblevex.justinmobile.sdk.exceptions.JustinException
import com.oblevex.justinmobile.sdk.model.DigitalKey
import com.oblevex.justinmobile.sdk.model.JustinResult
import net.cyritro.campusdigital.accesscontrol.model.salto.EmitKeyError
import net.cyritro.campusdigital.accesscontrol.model.salto.EndBLECallback
import net.cyritro.campusdigital.accesscontrol.utils.LogCat
import net.cyritro.campusdigital.accesscontrol.utils.d

class EmitKeySaltoManager {
    /**
     * Set on each emitKey call and read by every notify method, so one manager reports to the
     * callback of its latest call. A second emitKey before the first finishes sends any later
     * results of the first attempt to the new callback.
     */
    private var bleCallback: EndBLECallback? = null
    /**
     * Returns right after starting the SDK. Results arrive later through the listener, except for
     * a JustinException thrown while setting up, which is reported at once.
     */
    fun emitKey(mContext: Context, key: String, bleCallback: EndBLECallback){
        // Must be stored before anything below runs, because even the catch branch reports through
        // this field.
        this.bleCallback = bleCallback
        // Only a JustinException thrown synchronously by the key wrapping, param building or
        // startUnlocking is caught here. Other exception types reach the caller, and failures that
        // happen later arrive through onFailure instead.
        try {
            val digitalKey = DigitalKey(key)
            val uParams = UnlockingParams.Builder().unlockingMode(UnlockingMode.STANDARD_MODE)
                .technologyVersion(TechnologyVersion.V1).build()

            JustinBle.getInstance(mContext).startUnlocking(object : IJustinBleDigitalKeyRetriever {
                // Ignores the params and always returns the key built above, so each lock the SDK
                // asks about gets the same key.
                override fun retrieve(params: DigitalKeyRetrieveParams): DigitalKey {
                    return digitalKey
                }
            }, object : IJustinBleResultAndDiscoverCallbacks {
                // Only logs. Nothing is reported to the callback until the SDK gives a result or a
                // failure.
                override fun onDeviceFound() {
                    LogCat.d(TAG, "Device found")
                }

                override fun onSuccess(result: JustinResult) {
                    LogCat.d(TAG, result.toString())
                    // 2: unlock succeeded, 3: access rejected by the lock
                    when (result.opResult) {
                        2 -> {
                            notifySuccess()
                        }

                        3 -> {
                            notifyFailure(EmitKeyError.AccessRejected)
                        }

                        else -> {
                            // Any other opResult is wrapped with code 0 and the result as text.
                            // For example, opResult 5 becomes ProviderError(0, "5"), so the caller
                            // can tell it apart from SDK error codes in the 400 and 500 ranges.
                            notifyFailure(
                                EmitKeyError.ProviderError(
                                    0,
                                    result.opResult.toString()
                                )
                            )
                        }
                    }
                }

                // Delegates so the long code-to-message table stays out of the anonymous listener.
                override fun onFailure(e: JustinException) {
                    handleOnFailure(e)
                }
            }, uParams)
        }catch (e: JustinException){
            // Setup failures carry no code or message, unlike the SDK failures mapped in
            // handleOnFailure.
            notifyFailure(EmitKeyError.Unknown)
        }
    }

    /**
     * Maps the SDK error code to a ProviderError that keeps the code as an Int and attaches a
     * fixed English message. For example, 410 becomes ProviderError(410, "Timeout has been
     * reached.").
     */
    private fun handleOnFailure(e: JustinException) {
        LogCat.d(TAG, "$e")
        // Each branch calls notifyFailure exactly once, so the callback gets one failure per SDK
        // failure.
        when (e.errorCode) {
            400 -> {
                notifyFailure(
                    EmitKeyError.ProviderError(e.errorCode.toInt(), "A general error has occurred.")
                )
            }
            401 -> {
                notifyFailure(
                    EmitKeyError.ProviderError(
                        e.errorCode.toInt(),
                        "The process is already running and until it finishes no more processes can be executed simultaneously."
                    )
                )
            }
            402 -> {
                notifyFailure(
                    EmitKeyError.ProviderError(
                        e.errorCode.toInt(),
                        "The provided binary information to the mobile key is not valid."
                    )
                )
            }
            403 -> {
                notifyFailure(
                    EmitKeyError.ProviderError(
                        e.errorCode.toInt(),
                        "Bluetooth is not supported by the device."
                    )
                )
            }
            404 -> {
                notifyFailure(
                    EmitKeyError.ProviderError(
                        e.errorCode.toInt(),
                        "Bluetooth feature is not enabled."
                    )
                )
            }
            405 -> {
                notifyFailure(
                    EmitKeyError.ProviderError(
                        e.errorCode.toInt(), "Bluetooth is not activated or is not ready yet."
                    )
                )
            }
            406 -> {
                notifyFailure(
                    EmitKeyError.ProviderError(
                        e.errorCode.toInt(),
                        "GATT (Generic Attribute Profile) server disconnected."
                    )
                )
            }
            407 -> {
                notifyFailure(
                    EmitKeyError.ProviderError(
                        e.errorCode.toInt(), "The operation has been cancelled."
                    )
                )
            }
            409 -> {
                notifyFailure(
                    EmitKeyError.ProviderError(
                        e.errorCode.toInt(),
                        "The search of services has returned zero results."
                    )
                )
            }
            410 -> {
                notifyFailure(
                    EmitKeyError.ProviderError(e.errorCode.toInt(), "Timeout has been reached.")
                )
            }
            411 -> {
                notifyFailure(
                    EmitKeyError.ProviderError(
                        e.errorCode.toInt(), "Invalid characteristics found in the service."
                    )
                )
            }
            412 -> {
                notifyFailure(
                    EmitKeyError.ProviderError(
                        e.errorCode.toInt(),
                        "The lock has returned a protocol version that the current SDK version is not compatible with."
                    )
                )
            }
            413 -> {
                notifyFailure(
                    EmitKeyError.ProviderError(
                        e.errorCode.toInt(),
                        "Invalid data received in the secure protocol process."
                    )
                )
            }
            414 -> {
                notifyFailure(
                    EmitKeyError.ProviderError(
                        e.errorCode.toInt(),
                        "An authentication error has occurred between the mobile phone and the lock."
                    )
                )
            }
            415 -> {
                notifyFailure(
                    EmitKeyError.ProviderError(
                        e.errorCode.toInt(),
                        "Bluetooth feature is not authorized."
                    )
                )
            }
            416 -> {
                notifyFailure(
                    EmitKeyError.ProviderError(
                        e.errorCode.toInt(),
                        "There has been an error starting the Bluetooth scanning process."
                    )
                )
            }
            500 -> {
                notifyFailure(
                    EmitKeyError.ProviderError(
                        e.errorCode.toInt(),
                        "Bluetooth service cannot be loaded or found. Check it is properly declared in the AndroidManifest.xml file."
                    )
                )
            }
            501 -> {
                notifyFailure(
                    EmitKeyError.ProviderError(
                        e.errorCode.toInt(),
                        "Coarse permission not granted when it is required since Android 6.0 (target SDK 23)."
                    )
                )
            }
            502 -> {
                notifyFailure(
                    EmitKeyError.ProviderError(
                        e.errorCode.toInt(),
                        "Coarse location not enabled when it is necessary since Android 6.0 (target SDK 23)."
                    )
                )
            }
            503 -> {
                notifyFailure(
                    EmitKeyError.ProviderError(
                        e.errorCode.toInt(), "No NFC Host Card Emulation available in host."
                    )
                )
            }
            504 -> {
                notifyFailure(
                    EmitKeyError.ProviderError(
                        e.errorCode.toInt(),
                        "Fine permission not granted when it is required since Android 10.0."
                    )
                )
            }
            505 -> {
                notifyFailure(
                    EmitKeyError.ProviderError(
                        e.errorCode.toInt(),
                        "Fine location not enabled when it is necessary since Android 10.0."
                    )
                )
            }
            506 -> {
                notifyFailure(
                    EmitKeyError.ProviderError(
                        e.errorCode.toInt(),
                        "Bluetooth scan not enabled when it is necessary since Android 12.0."
                    )
                )
            }
            507 -> {
                notifyFailure(
                    EmitKeyError.ProviderError(
                        e.errorCode.toInt(),
                        "Bluetooth connect not enabled when it is necessary since Android 12.0."
                    )
                )
            }
            else -> {
                // Codes with no branch above, such as 600, lose their number and are reported as
                // Unknown.
                notifyFailure(EmitKeyError.Unknown)
            }
        }
    }


    /**
     * Does nothing if bleCallback is null, which can only happen when emitKey has never been
     * called on this instance.
     */
    private fun notifyFailure(error: EmitKeyError) {
        bleCallback?.onEmitFailure(error)
    }

    /**
     * Reached only from onSuccess with opResult 2.
     */
    private fun notifySuccess() {
        bleCallback?.onEmitKeySuccess()
    }

    companion object {
        /**
         * Nullable, since simpleName is null for anonymous classes; here it names this class.
         */
        private val TAG = EmitKeySaltoManager::class.simpleName
    }
}
