/*
 * Parses a color string with Color.parseColor and returns Color.TRANSPARENT instead of throwing
 * when the string is malformed.
 */
package net.cyritro.campusdigital.view.utils

import android.graphics.Color

object ColorParse {
    fun safeColorParse(colorString: String): Int {
        return try {
            Color.parseColor(colorString)
        } catch (e: IllegalArgumentException) {
            Color.TRANSPARENT
        } catch (e: IndexOutOfBoundsException) {
            Color.TRANSPARENT
        }
    }
}
