/*
 * Sets the status bar color and icon contrast on an activity. The fragment forms forward to the
 * host through requireActivity, so the fragment must be attached when they are called.
 */
package net.cyritro.campusdigitalservices.presentation.utils

import android.app.Activity
import android.os.Build
import android.view.View

import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment

import net.cyritro.campusdigitalservices.R

fun Activity.setStatusBarWithColor(color: Int, darkTextStatusBar: Boolean) {
    // API 30 and above use the insets controller. Older versions flip only the light-status-bar
    // bit in systemUiVisibility and keep the other flags. Passing true gives dark icons for a
    // light bar.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) window.run {
        WindowCompat.getInsetsController(this, decorView).isAppearanceLightStatusBars =
            darkTextStatusBar
    }
    else {
        var flags: Int = window.decorView.systemUiVisibility
        flags = if (darkTextStatusBar) flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        else flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        window.decorView.systemUiVisibility = flags
    }
    window.statusBarColor = color
}

fun Fragment.setStatusBarWithColor(color: Int, darkTextStatusBar: Boolean) {
    requireActivity().setStatusBarWithColor(color, darkTextStatusBar)
}

fun Activity.setWitheStatusBar() {
    window.statusBarColor = getColor(R.color.template_background_color)
   // When no insets controller is returned, only the color changes.
   ViewCompat.getWindowInsetsController(window.decorView)?.isAppearanceLightStatusBars = true
}

fun Fragment.setWitheStatusBar() {
    requireActivity().setWitheStatusBar()
}
