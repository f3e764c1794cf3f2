// Stand-in for the HID Origo mobile-keys SDK (com.hid.origo.api), which can't be had here: the
// endpoint and its keys, held in memory for the process.
package com.hid.origo.api

import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import java.util.Date
import java.util.zip.CRC32

/**
 * The endpoint (this device) and its keys. Transactions complete later on the main looper, through
 * the callback; calling one before OrigoMobileKeysApi.initialize throws IllegalStateException.
 */
class OrigoMobileKeys internal constructor(private val api: OrigoMobileKeysApi) {

    private val keys = mutableListOf<OrigoMobileKey>()

    val isEndpointSetupComplete: Boolean
        get() = keys.isNotEmpty()

    fun applicationStartup(callback: OrigoMobileKeysCallback) = transaction(callback) {}

    /** Provisions one key for the invitation code: its number comes from the code. */
    fun endpointSetup(callback: OrigoMobileKeysProgressCallback, invitationCode: String) =
        transaction(callback) {
            requireServer()
            if (invitationCode.isBlank()) {
                throw OrigoMobileKeysException(
                    OrigoMobileKeysApiErrorCode.INVALID_INVITATION_CODE, "Empty invitation code")
            }
            val cardNumber = CRC32().apply { update(invitationCode.trim().toByteArray()) }.value
            keys += OrigoMobileKey(Date(), api.applicationId, "%010d".format(cardNumber))
        }

    fun endpointUpdate(callback: OrigoMobileKeysProgressCallback) = transaction(callback) {
        requireSetup()
        requireServer()
    }

    fun unregisterEndpoint(callback: OrigoMobileKeysProgressCallback) = transaction(callback) {
        requireSetup()
        keys.clear()
    }

    fun listMobileKeys(): MutableList<OrigoMobileKey> = keys.toMutableList()

    private fun requireSetup() {
        if (!isEndpointSetupComplete) {
            throw OrigoMobileKeysException(
                OrigoMobileKeysApiErrorCode.ENDPOINT_NOT_SETUP, "The endpoint is not set up")
        }
    }

    /** Set-up and update talk to HID's server, which a device without a network can't reach. */
    private fun requireServer() {
        if (api.context?.getSystemService(ConnectivityManager::class.java)?.activeNetwork == null) {
            throw OrigoMobileKeysException(
                OrigoMobileKeysApiErrorCode.SERVER_UNREACHABLE, "HID's server can't be reached: no network")
        }
    }

    private fun transaction(callback: OrigoMobileKeysCallback, work: () -> Unit) {
        check(api.isInitialized) { "OrigoMobileKeysApi is not initialized" }
        Handler(Looper.getMainLooper()).post {
            try {
                work()
                callback.handleMobileKeysTransactionCompleted()
            } catch (e: OrigoMobileKeysException) {
                callback.handleMobileKeysTransactionFailed(e)
            }
        }
    }
}

class OrigoMobileKey internal constructor(
    val beginDate: Date?,
    val label: String,
    val cardNumber: String
)

interface OrigoMobileKeysCallback {
    fun handleMobileKeysTransactionCompleted()
    fun handleMobileKeysTransactionFailed(e: OrigoMobileKeysException)
}

interface OrigoMobileKeysProgressCallback : OrigoMobileKeysCallback {
    fun handleMobileKeysTransactionProgress(progressEvent: OrigoProgressEvent)
}

/** No transaction of the stand-in reports progress. */
class OrigoProgressEvent internal constructor()

class OrigoMobileKeysException(
    val errorCode: OrigoMobileKeysApiErrorCode,
    message: String
) : Exception(message)

enum class OrigoMobileKeysApiErrorCode {
    INTERNAL_ERROR,
    INVALID_INVITATION_CODE,
    DEVICE_SETUP_FAILED,
    SERVER_UNREACHABLE,
    SDK_INCOMPATIBLE,
    SDK_BUSY,
    DEVICE_NOT_ELIGIBLE,
    ENDPOINT_NOT_SETUP,
    VAULT_CORRUPT,
    ORIGO_INVALID_APP_NAME,
    ORIGO_NETWORK_ERROR,
    ORIGO_SERVER_ERROR,
    ORIGO_UNKNOWN_ERROR
}
