/*
 * Holds the user on a blocking screen while CheckDeviceUtils.isDeviceScreenLocked reports false.
 * On every resume it either finishes or shows a non-cancelable dialog. The dialog's button opens
 * system settings, notifies the handler and finishes. The handler is passed through a companion
 * field that startInstanceWithLoginHandler sets before starting the activity. On final destroy the
 * field is cleared only if it still holds the handler this instance captured.
 */
package net.cyritro.campusdigitaloauthidentity.presentation.ui

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.provider.Settings

import androidx.appcompat.app.AppCompatActivity

import net.cyritro.campusdigitaloauthidentity.R
import net.cyritro.campusdigitaloauthidentity.util.CheckDeviceUtils

class PassCodeRequiredActivity : AppCompatActivity() {

    private var alertDialog: AlertDialog? = null
    /**
     * Captured at construction so that onDestroy can tell whether a later launch has replaced the
     * shared handler.
     */
    private val ownPassCodeHandler: InternalPassCodeHandler? = mInternalPassCodeHandler
    override fun onResume() {
        super.onResume()
        // The check runs again on every resume, so coming back from settings with the check now
        // true closes the activity.
        if (!CheckDeviceUtils.isDeviceScreenLocked(this)) {
            showErrorDialog()
        } else {
            finish()
        }
    }

    private fun showErrorDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(R.string.error_pass_code_authenticate_title)
        builder.setMessage(R.string.error_pass_code_authenticate_description)
        builder.setPositiveButton(R.string.error_dialog_default_btn
        ) { dialog, which ->
            launchSettings(this)
            mInternalPassCodeHandler?.onPassCodeRequiredDialogPositiveButtonClick()
            finish()
        }
        builder.setCancelable(false)
        alertDialog = builder.show()

    }

    private fun launchSettings(context: Context) {
        val intent = Intent(Settings.ACTION_SETTINGS)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    override fun onPause() {
        alertDialog?.dismiss()
        super.onPause()
    }

    override fun onDestroy() {
        alertDialog?.dismiss()
        super.onDestroy()
        // Skipped during configuration changes, so the recreated activity keeps the handler.
        if (!isChangingConfigurations && mInternalPassCodeHandler === ownPassCodeHandler) {
            mInternalPassCodeHandler = null
        }
    }

    companion object {

        private var mInternalPassCodeHandler : InternalPassCodeHandler? = null
        fun startInstanceWithLoginHandler(context: Context,internalPassCodeHandler: InternalPassCodeHandler) {
            val intent = Intent(context, PassCodeRequiredActivity::class.java)
            mInternalPassCodeHandler = internalPassCodeHandler
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }
}
