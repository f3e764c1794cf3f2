/*
 * Visibility shorthands; INVISIBLE keeps the view's layout space, GONE releases it.
 */
package net.cyritro.campusdigital.accesscontrol.presentation.utils

import android.view.View

internal fun View.visible() {
    visibility = View.VISIBLE
}

internal fun View.gone() {
    visibility = View.GONE
}

internal fun View.invisible() {
    visibility = View.INVISIBLE
}
