/*
 * Reads device hardware state for the HID feature: it maps the NFC and Bluetooth adapters to
 * NFCStatus and BluetoothStatus values and looks up the vibrator service.
 */
package net.cyritro.campusdigital.view.utils

import android.bluetooth.BluetoothManager
import android.content.Context
import android.nfc.NfcAdapter
import android.os.Build
import android.os.Vibrator
import android.os.VibratorManager
import net.cyritro.campusdigital.hid.presentation.BluetoothStatus
import net.cyritro.campusdigital.hid.presentation.NFCStatus

object UtilsHid {
    fun vibrate(context: Context) {
        // Android 12 (API S) and later reach the default vibrator through VibratorManager; older
        // versions use the deprecated VIBRATOR_SERVICE directly.
        val vibrator: Vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val vibratorManager =
                context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
            vibratorManager.defaultVibrator
        } else {
            @Suppress("DEPRECATION")
            context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }
    }

    fun getNfcStatus(context: Context): NFCStatus {
        val nfcAdapter = NfcAdapter.getDefaultAdapter(context)

        // A device without NFC hardware has no adapter, so null maps to NonExists rather than
        // NotEnabled.
        return when {
            nfcAdapter == null -> NFCStatus.NonExists
            nfcAdapter.isEnabled -> NFCStatus.Enabled
            else -> NFCStatus.NotEnabled
        }
    }

    fun getBluetoothStatus(context: Context): BluetoothStatus {
        val bluetoothManager: BluetoothManager = context.getSystemService(BluetoothManager::class.java)
        val adapter = bluetoothManager.adapter

        // Unlike NFC, a missing Bluetooth adapter is reported as NotEnabled.
        return when {
            adapter?.isEnabled == true -> BluetoothStatus.Enabled
            else -> BluetoothStatus.NotEnabled
        }
    }
}
