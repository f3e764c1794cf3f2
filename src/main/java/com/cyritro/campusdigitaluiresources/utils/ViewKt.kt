@file:JvmName("ViewKt")

package com.cyritro.campusdigitaluiresources.utils

import android.view.View

/**
 * Sets the visibility of the [View] to [View.GONE]
 */
fun View.gone() {
    // GONE also frees the view's layout space, unlike INVISIBLE.
    this.visibility = View.GONE
}

/**
 * Sets the visibility of the [View] to [View.VISIBLE]
 */
fun View.visible() {
    this.visibility = View.VISIBLE
}

/**
 * Sets the visibility of the [View] to [View.INVISIBLE]
 */
fun View.invisible() {
    // The view keeps its layout space while hidden.
    this.visibility = View.INVISIBLE
}
