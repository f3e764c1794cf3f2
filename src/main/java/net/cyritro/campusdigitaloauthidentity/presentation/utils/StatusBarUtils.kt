/*
 * Extension functions that set the status bar background colour and whether its icons are drawn
 * dark, either on an Activity or on a Fragment's host activity. The Fragment versions go through
 * requireActivity, which throws if the fragment is not attached. The coloured variant uses the
 * insets controller on API 30 and above, and the older systemUiVisibility flag below that.
 */
package net.cyritro.campusdigitaloauthidentity.presentation.utils

import android.app.Activity
import android.os.Build
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import net.cyritro.campusdigitaloauthidentity.R

fun Fragment.setStatusBarWithColor(@ColorInt color: Int, darkTextStatusBar: Boolean) =
    requireActivity().setStatusBarWithColor(color, darkTextStatusBar)

fun Fragment.setWitheStatusBar() = requireActivity().setWitheStatusBar()

fun Activity.setWitheStatusBar() {
    window.statusBarColor = getColor(R.color.cd_identity_template_background_color)
    // The controller lookup can return null; in that case only the colour changes. A light
    // appearance means dark icons on the background.
    ViewCompat.getWindowInsetsController(window.decorView)?.isAppearanceLightStatusBars = true
}

fun Activity.setStatusBarWithColor(@ColorInt color: Int, darkTextStatusBar: Boolean) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val windowInsetsController =
            WindowCompat.getInsetsController(window, window.decorView)
        windowInsetsController.isAppearanceLightStatusBars = darkTextStatusBar
    } else {
        @Suppress("DEPRECATION") val flags = window.decorView.systemUiVisibility
        // Only the light-status-bar bit is changed, and all other visibility flags are kept;
        // passing false clears that bit with a mask of every other bit.
        window.decorView.systemUiVisibility = if (darkTextStatusBar) {
            flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }
    // The colour is set in both branches, after the icon appearance.
    window.statusBarColor = color
}
