/*
 * Builds blocking alert dialogs for BLE setup problems. showErrorDialog picks a title or message
 * and a positive button from a BleCustomError code, then adds a cancel button in every case and
 * shows the dialog as non-cancelable. In the Bluetooth and location variants, the positive button
 * opens the matching system settings screen before notifying the optional listener.
 * showDialogToActivatePermissionLocation handles refused runtime permissions: it picks its text by
 * request code and leaves navigation to settings to the listener. Both dialogs report button
 * clicks through BLEErrorDialogCustomListener.
 */
package net.cyritro.campusdigital.accesscontrol.presentation.ble

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.provider.Settings.ACTION_BLUETOOTH_SETTINGS
import android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS
import net.cyritro.campusdigital.accesscontrol.R
import net.cyritro.campusdigital.accesscontrol.model.salto.BleCustomError.ERROR_CODE_BLE_DISABLED
import net.cyritro.campusdigital.accesscontrol.model.salto.BleCustomError.ERROR_CODE_LOCATION_NOT_ENABLED
import net.cyritro.campusdigital.accesscontrol.model.salto.BleCustomError.ERROR_FINE_LOCATION_NOT_ENABLED
import net.cyritro.campusdigital.accesscontrol.model.salto.BleCustomError.ERROR_INCOMPATIBLE_DEVICE

object BLEErrorDialog {


    /**
     * These are the request codes read by showDialogToActivatePermissionLocation. Any value other
     * than REQUEST_ACCESS_NEARBY_DEVICES, including REQUEST_COARSE_LOCATION, gets the location
     * text.
     */
    const val REQUEST_COARSE_LOCATION = 0x000D
    const val REQUEST_ACCESS_NEARBY_DEVICES = 0x000F

    fun showErrorDialog(
        bleCustomErrorCode: Int,
        context: Context,
        listener: BLEErrorDialogCustomListener? = null
    ) {

        val errorDialog = AlertDialog.Builder(context)

        // Both location codes share one configuration. An unknown code matches no branch, so the
        // dialog has no title, message or positive button and shows only the cancel button.
        when (bleCustomErrorCode) {
            ERROR_INCOMPATIBLE_DEVICE -> configureIncompatibleBLE(errorDialog, listener)
            ERROR_CODE_BLE_DISABLED -> configureErrorDialogBLE(errorDialog, listener)
            ERROR_CODE_LOCATION_NOT_ENABLED -> configureErrorDialogLocalization(
                errorDialog,
                listener
            )
            ERROR_FINE_LOCATION_NOT_ENABLED -> configureErrorDialogLocalization(
                errorDialog,
                listener
            )
        }

        // Back presses and outside taps do not close the dialog, so the user has to leave it
        // through one of its buttons.
        errorDialog.setCancelable(false)
        // The cancel button is added after the per-code setup, so every code gets it.
        setNegativeButton(errorDialog, context, listener)

        errorDialog.show()
    }


    /**
     * This dialog is built with the appcompat AlertDialog, unlike showErrorDialog, and it never
     * opens settings itself; the listener's positive callback has to do that. The listener is
     * required here.
     */
    fun showDialogToActivatePermissionLocation(
        requestCode: Int,
        activity: Context,
        listener: BLEErrorDialogCustomListener
    ) {

        // The title is the location title for both request codes; only the message differs for
        // nearby devices.
        val message = if (requestCode == REQUEST_ACCESS_NEARBY_DEVICES)
            activity.getString(R.string.error_dialog_permit_nearby_devices_rejeted_text)
        else
            activity.getString(R.string.error_dialog_permit_location_rejeted_text)

        androidx.appcompat.app.AlertDialog.Builder(activity)
            .setTitle(R.string.error_dialog_permit_location_rejeted_title)
            .setMessage(message)
            .setPositiveButton(
                activity.getString(R.string.error_dialog_go_to_setting_button)
            ) { _, _ -> listener.clickPositiveButton() }
            .setNegativeButton(
                activity.getString(R.string.error_dialog_cancel_button)
            ) { _, _ -> listener.clickNegativeButton() }
            .setCancelable(false)
            .show()
    }

    /**
     * Serves both location error codes. The positive button opens the location source settings
     * screen and then notifies the listener.
     */
    private fun configureErrorDialogLocalization(
        errorDialog: AlertDialog.Builder,
        listener: BLEErrorDialogCustomListener?
    ) {
        errorDialog.setTitle(errorDialog.context.getString(R.string.error_dialog_loc_title))
        errorDialog.setPositiveButton(
            errorDialog.context.getString(R.string.error_dialog_go_to_setting_button)
        )
        { _, _ ->

            errorDialog.context.startActivity(
                Intent(
                    ACTION_LOCATION_SOURCE_SETTINGS
                )
            )

            // This runs after startActivity has been called, so the listener is notified once the
            // settings launch has been requested.
            listener?.clickPositiveButton()

        }
    }

    /**
     * Follows the same pattern as the location variant, but the positive button targets the
     * Bluetooth settings screen.
     */
    private fun configureErrorDialogBLE(
        errorDialog: AlertDialog.Builder,
        listener: BLEErrorDialogCustomListener?
    ) {
        errorDialog.setTitle(errorDialog.context.getString(R.string.error_dialog_ble_title))
        errorDialog.setPositiveButton(
            errorDialog.context.getString(R.string.error_dialog_go_to_setting_button)
        ) { _, _ ->
            errorDialog.context.startActivity(Intent(ACTION_BLUETOOTH_SETTINGS))
            listener?.clickPositiveButton()
        }
    }

    /**
     * Sets a message instead of a title and opens no settings screen.
     */
    private fun configureIncompatibleBLE(
        errorDialog: AlertDialog.Builder,
        listener: BLEErrorDialogCustomListener?
    ) {

        errorDialog.setMessage(
            errorDialog.context.getString(
                R.string.error_dialog_incompatible_driver_message
            )
        )

        // The positive button only forwards the click; with a null listener, pressing it just
        // closes the dialog.
        errorDialog.setPositiveButton(
            errorDialog.context.getString(
                R.string.error_dialog_incompatible_driver_positive_button
            )
        ) { _, _ ->
            listener?.clickPositiveButton()
        }
    }

    /**
     * The label comes from the context passed in, not from errorDialog.context. With a null
     * listener the button only dismisses the dialog.
     */
    private fun setNegativeButton(
        errorDialog: AlertDialog.Builder,
        context: Context,
        listener: BLEErrorDialogCustomListener?
    ) {
        errorDialog.setNegativeButton(
            context.getString(R.string.error_dialog_cancel_button)
        ) { _, _ ->
            listener?.clickNegativeButton()
        }
    }

    /**
     * Receives the two button clicks. showErrorDialog takes this listener as optional, while
     * showDialogToActivatePermissionLocation requires it.
     */
    interface BLEErrorDialogCustomListener {
        fun clickPositiveButton()
        fun clickNegativeButton()
    }

}
