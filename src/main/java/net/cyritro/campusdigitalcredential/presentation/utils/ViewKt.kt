/*
 * Shorthand visibility setters: invisible keeps the view's layout space, and gone gives it up.
 */
@file:JvmName("ViewKt")

package net.cyritro.campusdigitalcredential.presentation.utils

import android.view.View

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}
