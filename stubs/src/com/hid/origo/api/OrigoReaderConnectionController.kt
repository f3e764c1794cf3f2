// Stand-in for the HID Origo mobile-keys SDK (com.hid.origo.api), which can't be had here: scanning,
// HCE, and reader openings reported to the listeners the app registered.
package com.hid.origo.api

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.hid.origo.api.ble.OrigoOpeningResult
import com.hid.origo.api.ble.OrigoOpeningStatus
import com.hid.origo.api.ble.OrigoOpeningType
import com.hid.origo.api.ble.OrigoReader
import com.hid.origo.api.ble.OrigoReaderConnectionCallback
import com.hid.origo.api.ble.OrigoScanConfiguration
import com.hid.origo.api.hce.OrigoHceConnectionCallback

class OrigoReaderConnectionController internal constructor(
    private val context: Context,
    private val scanConfiguration: OrigoScanConfiguration,
    private val mobileKeys: OrigoMobileKeys
) {

    private var hceEnabled = false

    var isScanning = false
        private set

    fun enableHce() {
        hceEnabled = true
    }

    fun disableHce() {
        hceEnabled = false
    }

    /** Shows the notification it is handed while it scans, as a foreground service would. */
    fun startForegroundScanning(notification: Notification) {
        context.getSystemService(NotificationManager::class.java)
            ?.notify(SCANNING_NOTIFICATION_ID, notification)
        isScanning = true
    }

    fun stopScanning() {
        context.getSystemService(NotificationManager::class.java)?.cancel(SCANNING_NOTIFICATION_ID)
        isScanning = false
    }

    /**
     * Stand-in only, in place of a real reader: a reader of the given opening type meets this phone
     * and opens ([success]) or fails. The phone takes part only with a key set up and, for NFC, HCE
     * enabled, or, for Bluetooth, scanning with that type among the scan configuration's triggers.
     * Reported on the main looper to the listeners registered through OrigoReaderConnectionCallback
     * (Bluetooth) or OrigoHceConnectionCallback (NFC). Returns whether the phone took part.
     */
    fun simulateReaderOpening(openingType: OrigoOpeningType, success: Boolean): Boolean {
        if (!mobileKeys.isEndpointSetupComplete) return false
        if (openingType == OrigoOpeningType.NFC) {
            if (!hceEnabled) return false
            Handler(Looper.getMainLooper()).post {
                val listener = OrigoHceConnectionCallback.registered ?: return@post
                listener.onHceSessionOpened()
                if (success) {
                    listener.onHceSessionClosed(0)
                } else {
                    listener.onHceSessionInfo(OrigoReaderConnectionInfoType(
                        OrigoReaderConnectionInfoType.InfoType.CONNECTION_LOST))
                }
            }
        } else {
            if (!isScanning || scanConfiguration.openingTriggers.none { it.openingType == openingType }) {
                return false
            }
            Handler(Looper.getMainLooper()).post {
                val listener = OrigoReaderConnectionCallback.registered ?: return@post
                val reader = OrigoReader()
                if (success) {
                    listener.onReaderConnectionOpened(reader, openingType)
                    listener.onReaderConnectionClosed(reader, OrigoOpeningResult(OrigoOpeningStatus.SUCCESS))
                } else {
                    listener.onReaderConnectionFailed(reader, openingType, OrigoOpeningStatus.READER_FAILURE)
                }
            }
        }
        return true
    }

    private companion object {
        const val SCANNING_NOTIFICATION_ID = 0x0419
    }
}

class OrigoReaderConnectionInfoType internal constructor(val readerConnectionInfoType: InfoType) {
    enum class InfoType { CONNECTION_LOST }
}
