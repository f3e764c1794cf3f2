package net.cyritro.campusdigital.hid.presentation

import android.content.Context
import dagger.hilt.android.EntryPointAccessors
import net.cyritro.campusdigital.di.AccessHIDManagerEntryPoint
import net.cyritro.campusdigital.view.utils.StorageHelper

/**
 * Brings the HID scanning in line with the stored state: scanning runs while HID is ACTIVE and can
 * be used (NFC or Bluetooth on), and is stopped otherwise.
 */
class InitOrStopScanHid {

    fun init(context: Context) {
        val accessHIDManager = EntryPointAccessors.fromApplication(
            context.applicationContext,
            AccessHIDManagerEntryPoint::class.java
        ).getAccessHIDManager()
        if (StorageHelper.getAccessHidState(context) == AccessStatus.ACTIVE.toString() &&
            ManagerHIDPermission.canUseHID(context)
        ) {
            accessHIDManager.initScanning(context)
        } else {
            accessHIDManager.deactivateHID()
        }
    }
}
