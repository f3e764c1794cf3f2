package net.cyritro.campusdigital.hid.presentation

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import net.cyritro.campusdigital.view.utils.UtilsHid

/**
 * HID can be used when NFC is on, or when Bluetooth is on and its permissions are granted. Built
 * while the fragment is created (its launchers must be registered then); asks the user for what is
 * missing and reports the resulting state to the listener.
 */
class ManagerHIDPermission(private val fragment: Fragment, private val listener: ChangedHIDStatus) {

    interface ChangedHIDStatus {
        fun setActiveState()
        fun setPausedState()
    }

    private val enableBluetoothLauncher =
        fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            notifyStatus()
        }

    private val permissionsLauncher =
        fragment.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { granted ->
            // With the permissions granted, Bluetooth itself may still be off.
            if (granted.values.all { it } &&
                UtilsHid.getBluetoothStatus(fragment.requireContext()) != BluetoothStatus.Enabled
            ) {
                enableBluetoothLauncher.launch(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
            } else {
                notifyStatus()
            }
        }

    /**
     * NFC can only be turned on by the user in the settings; the change comes back through the
     * NFC state broadcast and the screen's onResume.
     */
    fun enableNFC() {
        fragment.startActivity(Intent(Settings.ACTION_NFC_SETTINGS))
    }

    fun manageBluetoothPermissions() {
        val context = fragment.requireContext()
        val missing = bluetoothPermissions().filter {
            ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED
        }
        when {
            missing.isNotEmpty() -> permissionsLauncher.launch(missing.toTypedArray())
            UtilsHid.getBluetoothStatus(context) != BluetoothStatus.Enabled ->
                enableBluetoothLauncher.launch(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
            else -> notifyStatus()
        }
    }

    private fun notifyStatus() {
        if (canUseHID(fragment.requireContext())) {
            listener.setActiveState()
        } else {
            listener.setPausedState()
        }
    }

    companion object {

        /**
         * From Android 12 the Bluetooth permissions; before it, fine location.
         */
        private fun bluetoothPermissions(): List<String> =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                listOf(
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_ADVERTISE,
                    Manifest.permission.BLUETOOTH_CONNECT
                )
            } else {
                listOf(Manifest.permission.ACCESS_FINE_LOCATION)
            }

        fun canUseHID(context: Context): Boolean =
            UtilsHid.getNfcStatus(context) == NFCStatus.Enabled ||
                (UtilsHid.getBluetoothStatus(context) == BluetoothStatus.Enabled &&
                    bluetoothPermissions().all {
                        ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
                    })
    }
}
