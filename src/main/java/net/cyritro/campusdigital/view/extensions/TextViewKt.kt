/*
 * Replaces a TextView's background with a rounded GradientDrawable that is filled with colorAlpha
 * and outlined in color.
 */
package net.cyritro.campusdigital.view.extensions

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.widget.TextView

fun TextView.addBorder(
    color: Int = 0xFF888888.toInt(),
    width: Float = 10F,
    colorAlpha: Int,
) {
    background = GradientDrawable().apply {
        // Both the corner radius and the stroke width below are in pixels.
        cornerRadius = 80f
        setColor(ColorStateList.valueOf(colorAlpha))
        setStroke(1, color)
    }
}
