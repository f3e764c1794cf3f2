/*
 * Registers three activity-result launchers on the given caller and routes their answers. A
 * permission request either reports success to the status listener or asks the dialog listener to
 * send the user to settings, and coming back from settings repeats the request. Both listeners are
 * lateinit and must be set through the two chained setters before any launcher answers;
 * SaltoBLEPermissionManager does this in its init.
 */
package net.cyritro.campusdigital.accesscontrol.presentation.ble

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

/**
 * Must be constructed before the caller reaches STARTED, since AndroidX only allows
 * registerForActivityResult before then.
 */
class SaltoBLEPermissionLaunch(activityResultCaller: ActivityResultCaller) {
    private lateinit var blePermissionStatus: SaltoBLEPermissionManager.BlePermissionStatus
    private lateinit var showDialogToActivatePermissionLocation: ShowDialogToActivatePermissionLocation
    var activatePermissionToUseBLEInSettings: ActivityResultLauncher<Intent>
    private val resultPermissionBluetoothLauncher: ActivityResultLauncher<Array<String>>
    private val registerForResultBluetoothActivate: ActivityResultLauncher<Intent>
    /**
     * Empty until the first denial, when it is filled with every key from that result.
     */
    private var refusedPermissions: Array<String> = emptyArray()

    init {
        // Called on return from the settings screen, which always answers RESULT_CANCELED. The
        // refused permissions are asked again: granted there, they come back granted at once.
        activatePermissionToUseBLEInSettings =
            activityResultCaller.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                // Refers to resultPermissionBluetoothLauncher before it is assigned below, which
                // works because this lambda runs only after a launch, when init has finished.
                resultPermissionBluetoothLauncher.launch(refusedPermissions)
            }
        resultPermissionBluetoothLauncher =
            activityResultCaller.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions: Map<String, Boolean> ->
                val isGranted =
                    permissions.entries.all { obj: Map.Entry<String, Boolean> -> obj.value }
                // An empty result map also counts as granted, since all() returns true when there
                // are no entries.
                if (isGranted) {
                    blePermissionStatus.permissionGranted()
                } else {
                    // Saves the whole requested set, not only the denied entries, so the request
                    // after settings asks for the same permissions again.
                    refusedPermissions = permissions.keys.toTypedArray()
                    showDialogToActivatePermissionLocation.showDialgotActivatePermissionLocation()
                }
            }
        // Its result is ignored, so callers of activateBleLaunch get no signal about whether
        // Bluetooth was turned on.
        registerForResultBluetoothActivate =
            activityResultCaller.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult? -> }
    }

    /**
     * Returns this so it can be chained with setBlePermissionStatus.
     */
    fun setShowDialogToActivatePermissionLocation(showDialogToActivatePermissionLocation: ShowDialogToActivatePermissionLocation): SaltoBLEPermissionLaunch {
        this.showDialogToActivatePermissionLocation = showDialogToActivatePermissionLocation
        return this
    }

    fun setBlePermissionStatus(blePermissionStatus: SaltoBLEPermissionManager.BlePermissionStatus): SaltoBLEPermissionLaunch {
        this.blePermissionStatus = blePermissionStatus
        return this
    }

    fun getResultPermissionBluetoothLauncher(): ActivityResultLauncher<Array<String>> {
        return resultPermissionBluetoothLauncher
    }

    /**
     * Shows the system prompt to turn Bluetooth on, using the launcher registered in init.
     */
    fun activateBleLaunch() {
        val bluetoothConnect = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
        registerForResultBluetoothActivate.launch(bluetoothConnect)
    }

    interface ShowDialogToActivatePermissionLocation {
        fun showDialgotActivatePermissionLocation()
    }
}
