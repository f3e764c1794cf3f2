// Stands in for the JustIN Mobile BLE SDK (com.oblevex.justinmobile.sdk), which can't be had here.
package com.oblevex.justinmobile.sdk.ble

import android.bluetooth.BluetoothManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.oblevex.justinmobile.sdk.common.DigitalKeyRetrieveParams
import com.oblevex.justinmobile.sdk.common.UnlockingParams
import com.oblevex.justinmobile.sdk.exceptions.JustinException
import com.oblevex.justinmobile.sdk.model.DigitalKey
import com.oblevex.justinmobile.sdk.model.JustinResult

/**
 * Unlocks the lock in reach with a mobile key. Without a Bluetooth adapter it fails with 403, with
 * Bluetooth off with 405, and while one unlocking runs a second fails with 401. Otherwise, on the main
 * thread, it reports the lock found, asks the retriever for the key, and the lock opens for a key that
 * holds data (opResult 2); an empty key fails with 402. The lock in reach answers as [lock] says (the
 * start's `lock` action plays it): null opens, 3 rejects the key, another number is the SDK code it fails with.
 */
class JustinBle private constructor(private var context: Context) {

    private val handler = Handler(Looper.getMainLooper())
    private var running = false

    fun startUnlocking(
        retriever: IJustinBleDigitalKeyRetriever,
        callbacks: IJustinBleResultAndDiscoverCallbacks,
        params: UnlockingParams
    ) {
        val adapter = context.getSystemService(BluetoothManager::class.java)?.adapter
        val error = when {
            adapter == null -> 403
            !adapter.isEnabled -> 405
            running -> 401
            else -> null
        }
        if (error != null) {
            handler.post { callbacks.onFailure(JustinException(error)) }
            return
        }
        running = true
        handler.post {
            callbacks.onDeviceFound()
            var key: DigitalKey? = null
            try {
                key = retriever.retrieve(DigitalKeyRetrieveParams())
                if (key.data.isEmpty()) throw JustinException(402)
                lock?.takeIf { it != REJECTED }?.let { throw JustinException(it) }
                running = false
                if (lock == null) openings++
                answers += (if (lock == null) "opened for key " else "rejected key ") + key
                callbacks.onSuccess(JustinResult(lock ?: OPENED))
            } catch (e: JustinException) {
                running = false
                answers += "failed with code ${e.errorCode} (key ${key ?: "not retrieved"})"
                callbacks.onFailure(e)
            }
        }
    }

    companion object {
        private const val OPENED = 2
        private const val REJECTED = 3

        /** How the lock in reach answers; see the class. */
        @JvmStatic var lock: Int? = null

        /** How many times a lock opened. */
        @JvmStatic var openings = 0

        /** What the lock in reach did with each key it was shown: opened, rejected or failed with a code. */
        @JvmStatic val answers = ArrayList<String>()
        private var instance: JustinBle? = null

        @JvmStatic
        fun getInstance(context: Context): JustinBle =
            instance?.also { it.context = context.applicationContext }
                ?: JustinBle(context.applicationContext).also { instance = it }
    }
}
