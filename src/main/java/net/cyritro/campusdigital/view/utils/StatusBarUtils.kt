/*
 * Extension functions on Activity and Fragment that set the status bar's colour and icon contrast
 * and make the system bars visible. Each takes an optional Window and falls back to the activity's
 * own. Each Fragment version forwards to its Activity counterpart through requireActivity, which
 * throws if the fragment is detached.
 */
package net.cyritro.campusdigital.view.utils

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.Window
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import net.cyritro.campusdigital.R

fun Activity.setStatusBarWithColor(color: Int, darkTextStatusBar : Boolean, window: Window? = null) {
    val usedWindow = window ?: this.window
    // API 30 and later use the insets controller; older versions toggle the light-status-bar flag
    // on the decor view.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        WindowInsetsControllerCompat(usedWindow, usedWindow.decorView).isAppearanceLightStatusBars =
            darkTextStatusBar
    } else {
        usedWindow.decorView.systemUiVisibility = if (darkTextStatusBar) {
            usedWindow.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR // Dark TEXT
        } else {
            // Clearing with inv() keeps every other bit; for example flags 0x2010 become 0x0010.
            usedWindow.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }
    usedWindow.statusBarColor = color
}

fun Fragment.setStatusBarWithColor(color: Int, darkTextStatusBar : Boolean, window: Window? = null) {
    return requireActivity().setStatusBarWithColor(color, darkTextStatusBar, window)
}

fun Activity.setWitheStatusBar(window: Window? = null) {
    val usedWindow = window ?: this.window
    usedWindow.statusBarColor = getColor(R.color.home_background_color)
    // When no controller is returned, only the colour changes.
    ViewCompat.getWindowInsetsController(usedWindow.decorView)
        ?.isAppearanceLightStatusBars = true
}
fun Fragment.setWitheStatusBar(window: Window? = null) {
    return requireActivity().setWitheStatusBar(window)
}

fun Activity.showStatusBar(window: Window? = null) = (window ?: this.window).let {
    // With decor fitting restored, content is laid out inside the system bars again before they
    // are shown.
    WindowCompat.setDecorFitsSystemWindows(it, true)
    WindowInsetsControllerCompat(it, it.decorView).show(WindowInsetsCompat.Type.systemBars())
}

fun Fragment.showStatusBar(
    window: Window? = null,
    darkTextStatusBar: Boolean = true,
    statusBarColor: Int = Color.WHITE
) {
    requireActivity().showStatusBar(window)
    // Runs after showStatusBar, so by default a white bar with dark icons is applied once the bars
    // are visible.
    this.setStatusBarWithColor(statusBarColor, darkTextStatusBar, window)
}
