/*
 * Short extension calls that set a view to invisible, gone or visible.
 */
package net.cyritro.campusdigitalservices.presentation.utils

import android.view.View

fun View.inVisible() {
    visibility = View.INVISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}
