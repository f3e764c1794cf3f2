/*
 * Forced-logout version of the locked error popup, with a lock image, a title, a body and a single
 * close button. Pressing the button logs out through LogOutController. Whether that succeeds or
 * fails, the window is unlocked and the app is restarted as a forced logout, so the user can leave
 * this state only through a restart.
 */
package net.cyritro.campusdigital.view.popupwindow.error

import android.content.Context
import com.cyritro.campusdigitaluiresources.view.cdbutton.CampusDigitalButtonListener
import net.cyritro.campusdigital.R
import net.cyritro.campusdigital.view.utils.LogOutController

class ForceLogoutWindow(context: Context) : ForceActionErrorWindow(context) {

    override fun setViewData() {
        // apply makes the window's context the receiver, so getString and this@apply both resolve
        // to it.
        contentView.context.apply {
            binding.forceActionWindowsMainImageView
                .setImageResource(R.drawable.ic_lock_force_logout)

            binding.forceActionWindowsErrorTitle.text =
                getString(R.string.force_logout_window_error_forceLogout_title)

            binding.forceActionWindowsSubTitle.text =
                getString(R.string.force_logout_window_error_forceLogout_body)

            binding.forceActionWindowsBtPrimary.configure(
                getString(R.string.dialog_credential_button_close),
                null,
                object : CampusDigitalButtonListener {
                    override fun onClick() {
                        // The success and failure handlers are identical, so a failed logout still
                        // ends in a restart rather than leaving the user stuck on the window.
                        LogOutController.logout(
                            context = this@apply,
                            onLogoutSuccess = {
                                restartApp()
                            },
                            onLogoutFailure = {
                                restartApp()
                            }
                        )
                    }
                },
                false,
                false
            )
        }
    }

    /**
     * The unlock happens before LogOutController.restartApp is called, so any dismiss reached
     * during the restart takes the base close path instead of the home-screen path.
     */
    private fun restartApp() {
        //Para que cierre también cuando pulsa atrás
        canDismiss = true
        // Both paths restart as a forced logout.
        LogOutController.restartApp(
            context = contentView.context,
            isForceLogout = true,
            isLogout = false
        )
    }
}
