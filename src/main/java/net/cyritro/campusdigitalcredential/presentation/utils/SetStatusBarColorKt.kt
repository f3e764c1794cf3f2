/*
 * Sets the status bar colour and icon contrast for an activity; the fragment variants pass the
 * call to their host activity.
 */
@file:JvmName("SetStatusBarColorKt")

package net.cyritro.campusdigitalcredential.presentation.utils

import android.app.Activity

import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment

import net.cyritro.campusdigitalcredential.R

@Suppress("deprecation")
fun Activity.setStatusBarWithColor(color: Int, darkTextStatusBar: Boolean) {
    val window = window
    val windowInsetsController = WindowInsetsControllerCompat(window, window.decorView)

    windowInsetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_BARS_BY_SWIPE
    windowInsetsController.isAppearanceLightStatusBars = darkTextStatusBar
    window.statusBarColor = color
}

/**
 * requireActivity throws if the fragment is not attached, so call this only while it is attached.
 */
fun Fragment.setStatusBarWithColor(color: Int, darkTextStatusBar: Boolean) {
    return requireActivity().setStatusBarWithColor(color, darkTextStatusBar)
}

fun Activity.setWitheStatusBar() {
    val window = window
    // Unlike setStatusBarWithColor, this leaves systemBarsBehavior unchanged and always asks for
    // dark status bar icons.
    window.statusBarColor = getColor(R.color.credential_background_color)

    val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
    windowInsetsController.isAppearanceLightStatusBars = true
}

fun Fragment.setWitheStatusBar() {
    requireActivity().setWitheStatusBar()
}
