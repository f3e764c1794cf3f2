/*
 * Decides whether Bluetooth use may proceed by requesting the runtime permissions that the
 * device's API level needs, and reports success through BlePermissionStatus. On construction it
 * hands itself and the status listener to SaltoBLEPermissionLaunch, so a denial there calls back
 * into showDialgotActivatePermissionLocation here. That dialog's positive button opens this app's
 * settings page, and the launch class asks again when the user comes back.
 */
package net.cyritro.campusdigital.accesscontrol.presentation.ble

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.content.ContextCompat

class SaltoBLEPermissionManager(
    private val viewContext: Context,
    private val saltoBLEPermissionLaunch: SaltoBLEPermissionLaunch,
    private val blePermissionStatus: BlePermissionStatus
) :
    SaltoBLEPermissionLaunch.ShowDialogToActivatePermissionLocation {
    /**
     * Wiring has to happen at construction, because the launch class reads these lateinit
     * listeners as soon as a permission result arrives.
     */
    init {
        saltoBLEPermissionLaunch.setBlePermissionStatus(blePermissionStatus)
            .setShowDialogToActivatePermissionLocation(this)
    }

    private fun getOpenSettingIntent(context: Context): Intent {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // Builds a package: URI for this app, so the settings screen opens on this app's own
        // details page.
        val uri = Uri.fromParts("package", context.packageName, null)
        intent.setData(uri)
        return intent
    }

    fun manageBluetoothPermissions() {

        // On the first call the stored flag is cleared and the request is made without checking
        // the current grant state. Later calls check first and skip the dialog when access is
        // already granted.
        if (SaltoStorageHelper.isFirstTimeAskingPermission(viewContext)) {
            SaltoStorageHelper.setFirstTimeAskingPermission(viewContext)
            saltoBLEPermissionLaunch.getResultPermissionBluetoothLauncher()
                .launch(getPermissions())
        } else if (hasLocationPermissions()) {
            blePermissionStatus.permissionGranted()
        } else {
            saltoBLEPermissionLaunch.getResultPermissionBluetoothLauncher()
                .launch(getPermissions())
        }
    }

    /**
     * On API 31 and above this checks the two Bluetooth permissions rather than location. It must
     * match getPermissions level by level, or a granted request could still fail this check.
     */
    private fun hasLocationPermissions(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return ContextCompat.checkSelfPermission(
                viewContext, Manifest.permission.BLUETOOTH_SCAN
            ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                viewContext, Manifest.permission.BLUETOOTH_CONNECT
            ) == PackageManager.PERMISSION_GRANTED
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return ContextCompat.checkSelfPermission(
                viewContext, Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        } else {
            return ContextCompat.checkSelfPermission(
                viewContext, Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * API 31 and above needs BLUETOOTH_SCAN and BLUETOOTH_CONNECT, API 29 and 30 need fine
     * location, and older versions need coarse location.
     */
    private fun getPermissions(): Array<String> {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            arrayOf(
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT
            )
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
        } else {
            arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION)
        }
    }

    override fun showDialgotActivatePermissionLocation() {
        // Chooses one of two dialog types, depending on whether the device is on API 31 or above.
        val dialogType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) 15 else 13
        BLEErrorDialog.showDialogToActivatePermissionLocation(
            dialogType,
            viewContext,
            object : BLEErrorDialog.BLEErrorDialogCustomListener {
                override fun clickPositiveButton() {
                    saltoBLEPermissionLaunch.activatePermissionToUseBLEInSettings.launch(
                        getOpenSettingIntent(
                            viewContext
                        )
                    )
                }

                // Dismissing does nothing, so the flow stops and BlePermissionStatus is never
                // called.
                override fun clickNegativeButton() {
                }
            })
    }

    interface BlePermissionStatus {
        fun permissionGranted()
    }
}
