/*
 * Requests permission to post notifications on Android 13 and later when it is denied and no
 * rationale is due, then reports back through a callback. Every path, including the request's
 * result callback, passes true, so callers continue whatever the permission outcome.
 */
package net.cyritro.campusdigital.view.utils

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat

object PermissionLauncher {

    fun launchPermissionNotification(activity: ComponentActivity, canContinue: (Boolean) -> Unit) {
        // Below API 33 notifications need no runtime permission, so the callback fires at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    activity,
                    Manifest.permission.POST_NOTIFICATIONS
                )
                == PackageManager.PERMISSION_DENIED
            ) {
                // Directly ask for the permission
                if (!activity.shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                    // The registered ActivityResultCallback gets the result of this request.
                    activity.registerForActivityResult(ActivityResultContracts.RequestPermission()) {
                        canContinue.invoke(true)
                    }.launch(Manifest.permission.POST_NOTIFICATIONS)
                } else {
                    // When a rationale should be shown, no request is made and the caller
                    // continues directly.
                    canContinue.invoke(true)
                }
            } else {
                canContinue.invoke(true)
            }
        } else {
            canContinue.invoke(true)
        }
    }
}
