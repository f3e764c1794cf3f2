/*
 * Logs the user out through the CampusDigitalOathIdentity singleton and rebuilds the app from a
 * fresh splash screen. On a successful logout it deactivates the HID feature when one is present,
 * then either runs the caller's success callback or restarts the app. On failure it clears the
 * SDK's persistence and hands the error back. restartApp closes error windows, resets SDKs and
 * finishes every activity the lifecycle observer tracks before starting SplashScreenActivity in a
 * new task.
 */
package net.cyritro.campusdigital.view.utils

import android.content.Context
import android.content.Intent
import dagger.hilt.android.EntryPointAccessors
import net.cyritro.campusdigital.di.AccessHIDManagerEntryPoint
import net.cyritro.campusdigital.view.activity.SplashScreenActivity
import net.cyritro.campusdigital.view.popupwindow.error.ErrorWindowsManager
import net.cyritro.campusdigital.view.utils.activityLifecycle.ActivityLifecycleObserver
import net.cyritro.campusdigital.view.utils.sdkManager.SdksManager
import net.cyritro.campusdigitaloauthidentity.data.error.LogoutError
import net.cyritro.campusdigitaloauthidentity.templateinit.CampusDigitalOathIdentity
import net.cyritro.campusdigitaloauthidentity.templateinit.listener.LogoutListener

object LogOutController {

    fun logout(
        context: Context,
        onLogoutFailure: (LogoutError) -> Unit,
        onLogoutSuccess: (() -> Unit)? = null
    ) {
        val campusDigitalOATHSdk = CampusDigitalOathIdentity.getInstance()
        campusDigitalOATHSdk.doLogout(object : LogoutListener {
            override fun onLogoutSuccess() {
                deactivateHID(context)
                // Invoking a non-null callback yields Unit, so the elvis branch and restartApp run
                // only when the caller passed no success callback.
                onLogoutSuccess?.invoke() ?: restartApp(context, isLogout = true)
            }

            override fun onLogoutFailure(error: LogoutError) {
                // Persistence is cleared before the caller is told of the failure, so its handler
                // already sees the cleared state.
                campusDigitalOATHSdk.cleanPersistence()
                onLogoutFailure(error)
            }
        })
    }

    private fun deactivateHID(context: Context) {
        // The HID manager is looked up through the Hilt entry point only when hasHID is set;
        // otherwise nothing is deactivated.
        if (WidgetListInstance.hasHID) {
            EntryPointAccessors.fromApplication(
                context,
                AccessHIDManagerEntryPoint::class.java
            ).getAccessHIDManager().deactivateHIDWithLogOut()
        }
    }

    fun restartApp(
        context: Context,
        isForceLogout: Boolean = false,
        isLogout: Boolean = false,
    ) {
        resetErrorWindows()
        val intent = Intent(context, SplashScreenActivity::class.java).apply {
            // CLEAR_TASK takes effect only together with NEW_TASK; the pair drops the existing
            // back stack, and NEW_TASK also lets a non-Activity context start the activity.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            putExtra("is_force_logout_key", isForceLogout)
            putExtra("is_from_logout_key", isLogout)
        }
        SdksManager.resetSdks()
        for (activity in ActivityLifecycleObserver.INSTANCE.allActivity) activity.finish()
        context.startActivity(intent)
    }

    private fun resetErrorWindows(){
        ErrorWindowsManager.getInstance().forceCloseErrorWindows()
        ErrorWindowsManager.resetInstance()
    }
}
