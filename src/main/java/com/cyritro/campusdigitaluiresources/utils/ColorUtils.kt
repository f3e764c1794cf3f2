package com.cyritro.campusdigitaluiresources.utils

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.cyritro.campusdigitaluiresources.R
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.roundToInt

/**
 * Tools to know which color is his complementaty
 * and check the readability of a Color in a Background
 */
object ColorUtils {
    private const val DEFAULT_COLOR_SANTANDER = "#EC0000"
    /**
     * Returns white text when mainColor, used as a background, contrasts at least 3:1 with white.
     * Example: the default red (#EC0000) reaches about 4.6:1, so it gets white text.
     */
    fun getCustomColorForMainColorInBackground(context: Context, mainColor: Int): Int =
        if (mainColor.isReadableOnWhite(context))
            Color.WHITE
        else
            ContextCompat.getColor(context, R.color.textPrimaryColorCampus)

    //if mainColor isReadableOnWhite fails, selected text color is going to be white
    fun getCustomColorForMainColorInBackgroundOpposite(context: Context, mainColor: Int): Int =
        if (!mainColor.isReadableOnWhite(context))
            Color.WHITE
        else
            ContextCompat.getColor(context, R.color.textPrimaryColorCampus)


    /**
     * Compares against the R.color.white resource, not Color.WHITE, so changing that resource
     * changes the result.
     */
    private fun Int.isReadableOnWhite(context: Context): Boolean {
        val colorWhite = ContextCompat.getColor(context, R.color.white)
        return contrastRatio(this, colorWhite).let { ratio ->
            ratio >= 3f
        }
    }

    private fun contrastRatio(colorInt1: Int, colorInt2: Int): Float {
        val luminance1 = luminance(colorInt1)
        val luminance2 = luminance(colorInt2)
        val d = min(luminance1, luminance2)
        // The 0.05 offsets keep pure black from dividing by zero. White against black gives 1.05 /
        // 0.05 = 21, the maximum; identical colors give 1.
        return ((max(luminance1, luminance2) + 0.05) / (d + 0.05)).toFloat()
    }

    /**
     * RGB values are exposed in sRGB color space and have to be converted to
     * linear color space to calculate luminance.
     */
    private fun luminance(@ColorInt color: Int): Float {
        val red = Color.red(color)
        val green = Color.green(color)
        val blue = Color.blue(color)
        val dr = adjust(red).toFloat()
        val dg = adjust(green).toFloat()
        val db = adjust(blue).toFloat()
        // The weights give green the most influence on perceived brightness and blue the least;
        // the result ranges from 0 (black) to 1 (white).
        return 0.2126f * dr + 0.7152f * dg + 0.0722f * db
    }

    private fun adjust(colorChannel: Int) =
        (colorChannel / 255.0).let { cc ->
            if (cc < 0.04045) cc / 12.92 else ((cc + 0.055) / 1.055).pow(2.4)
        }

    /**
     * Get the color with alpha
     * @param color, [Int]
     * @param ratio, [Float]
     * @return color, [Int]
     */
    fun getColorWithAlpha(color: Int, ratio: Float): Int {
        var newColor = color
        // Scales the existing alpha rather than replacing it. With alpha 255 and ratio 0.5, 127.5
        // rounds to 128. Keep the ratio within 0..1 so alpha stays in 0..255.
        val alpha = (Color.alpha(newColor) * ratio).roundToInt()
        val red = Color.red(newColor)
        val green = Color.green(newColor)
        val blue = Color.blue(newColor)
        newColor = Color.argb(alpha, red, green, blue)
        return newColor
    }

    private fun Int.isReadableOnBackgroundColor(backgroundColor: Int) =
        contrastRatio(this, backgroundColor) >= 3f

    fun View?.getBackgroundIntColor(): Int {
        return this?.let {
            val background = it.background
            // Only a plain ColorDrawable exposes a single color; gradients, images and a null
            // background all fall back to white.
            if (background is ColorDrawable) {
                background.color
            } else {
                ContextCompat.getColor(it.context, R.color.white)
            }
        }
            ?: run { Color.parseColor("#ffffff") }
    }

    fun getCustomTextColorDependsOnTheReadabilityOfMainColorInTheBackground(
        context: Context,
        backgroundColor: Int,
        mainColor: Int
    ) =
        if (!mainColor.isReadableOnBackgroundColor(backgroundColor))
            ContextCompat.getColor(context, R.color.textPrimaryColorCampus)
        else
            mainColor


    /**
     * Parsea un string de color evitando errores;
     * si no es un color válido devuelve el color por defecto.
     */
    fun parseIntColorSafely(stringColor: String?): Int =
        try {
            // Malformed strings such as "#12" fall back to the default color instead of throwing.
            Color.parseColor(stringColor)
        } catch (e: RuntimeException) {
            Color.parseColor(DEFAULT_COLOR_SANTANDER)
        }
}
