/*
 * Handles the close action from the unlock notification. It re-announces the close inside the app
 * through LocalBroadcastManager, then turns off the HID reader through the injected manager.
 */
package net.cyritro.campusdigital.hid.presentation.notifications

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import net.cyritro.campusdigital.hid.domain.AccessHIDManager

/**
 * Receives an intent to close the notification; closes it and deactivates the current HID reader.
 */
@AndroidEntryPoint(BroadcastReceiver::class)
class HIDCloseActionNotificationReceiver : Hilt_HIDCloseActionNotificationReceiver() {

    companion object {
        const val HID_ACTION_CLOSE_NOTIFICATION = "ACTION_CLOSE_NOTIFICATION"
    }

    @Inject
    lateinit var accessHIDManager: AccessHIDManager

    override fun onReceive(context: Context, intent: Intent) {
        // The Hilt-generated base class injects accessHIDManager here, so this call must come
        // before the field is used.
        super.onReceive(context, intent)
        if (intent.action == HID_ACTION_CLOSE_NOTIFICATION) {
            // A fresh intent with the same action reaches only in-process local receivers. Intents
            // with any other action do nothing.
            val closeIntent = Intent(HID_ACTION_CLOSE_NOTIFICATION)
            LocalBroadcastManager.getInstance(context).sendBroadcast(closeIntent)
            accessHIDManager.deactivateHID()
        }
    }

}
