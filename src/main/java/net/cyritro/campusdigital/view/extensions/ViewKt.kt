/*
 * View shortcuts that set visibility on one view or on several at once, and that convert dp to
 * pixels by delegating to the Context helpers.
 */
package net.cyritro.campusdigital.view.extensions

import android.view.View

/**
 * GONE also releases the view's layout space, unlike INVISIBLE.
 */
fun View.gone() {
    this.visibility = View.GONE
}

fun View.visible() {
    this.visibility = View.VISIBLE
}

fun View.invisible() {
    this.visibility = View.INVISIBLE
}

fun View.dp2Px(dp: Float): Float = context.dp2Px(dp)

fun View.dp2Px(dp: Int): Int = context.dp2Px(dp)

fun visible(vararg views: View) = views.forEach { it.visible() }

fun gone(vararg views: View) = views.forEach { it.gone() }
