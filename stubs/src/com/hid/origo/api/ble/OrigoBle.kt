// Stand-in for the HID Origo mobile-keys SDK (com.hid.origo.api.ble), which can't be had here: scan
// configuration, opening triggers and the Bluetooth reader-connection listener.
package com.hid.origo.api.ble

import android.content.Context

class OrigoScanConfiguration private constructor(
    internal val openingTriggers: List<OrigoOpeningTrigger>,
    internal val lockServiceCode: Int,
    internal val allowBackgroundScanning: Boolean,
    internal val bluetoothMode: OrigoBluetoothMode?,
    internal val scanMode: OrigoScanMode?
) {
    class Builder(private val openingTriggers: List<OrigoOpeningTrigger>, private val lockServiceCode: Int) {
        private var allowBackgroundScanning = false
        private var bluetoothMode: OrigoBluetoothMode? = null
        private var scanMode: OrigoScanMode? = null

        fun setAllowBackgroundScanning(allow: Boolean) = apply { allowBackgroundScanning = allow }
        fun setBluetoothModeIfSupported(mode: OrigoBluetoothMode) = apply { bluetoothMode = mode }
        fun setScanMode(mode: OrigoScanMode) = apply { scanMode = mode }
        fun build() = OrigoScanConfiguration(
            openingTriggers.toList(), lockServiceCode, allowBackgroundScanning, bluetoothMode, scanMode)
    }
}

enum class OrigoBluetoothMode { DUAL }

enum class OrigoScanMode { OPTIMIZE_POWER_CONSUMPTION }

/** A way of opening over Bluetooth that the scan listens for. */
abstract class OrigoOpeningTrigger internal constructor(internal val openingType: OrigoOpeningType)

class OrigoTapOpeningTrigger(context: Context) : OrigoOpeningTrigger(OrigoOpeningType.TAP)

class OrigoTwistAndGoOpeningTrigger(context: Context) : OrigoOpeningTrigger(OrigoOpeningType.TWIST_AND_GO)

class OrigoSeamlessOpeningTrigger : OrigoOpeningTrigger(OrigoOpeningType.SEAMLESS)

/** How the phone met the reader: the three Bluetooth triggers, or NFC (HCE). */
enum class OrigoOpeningType { TAP, TWIST_AND_GO, SEAMLESS, NFC }

enum class OrigoOpeningStatus { SUCCESS, READER_FAILURE }

class OrigoOpeningResult internal constructor(val openingStatus: OrigoOpeningStatus)

class OrigoReader internal constructor()

interface OrigoReaderConnectionListener {
    fun onReaderConnectionOpened(origoReader: OrigoReader, origoOpeningType: OrigoOpeningType)
    fun onReaderConnectionClosed(origoReader: OrigoReader, origoOpeningResult: OrigoOpeningResult)
    fun onReaderConnectionFailed(
        origoReader: OrigoReader,
        origoOpeningType: OrigoOpeningType,
        origoOpeningStatus: OrigoOpeningStatus
    )
}

/**
 * Holds the app's listener for Bluetooth openings. One listener per process: registering replaces
 * the one before, and unregisterReceiver drops it, whichever callback object registered it.
 */
class OrigoReaderConnectionCallback(context: Context) {

    fun registerReceiver(listener: OrigoReaderConnectionListener) {
        registered = listener
    }

    fun unregisterReceiver() {
        registered = null
    }

    internal companion object {
        @Volatile
        var registered: OrigoReaderConnectionListener? = null
    }
}
