/*
 * Sets the hosting activity's status bar colour and icon contrast.
 */
package net.cyritro.payments.utils

import androidx.annotation.ColorInt
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment

/**
 * Colours the status bar; darkTextStatusBar gives dark icons.
 */
fun Fragment.setStatusBarWithColor(@ColorInt color: Int, darkTextStatusBar: Boolean) {
    // requireActivity throws IllegalStateException unless the fragment is attached.
    val window = requireActivity().window
    window.statusBarColor = color
    // true means dark icons, for light bar colours.
    WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars =
        darkTextStatusBar
}
