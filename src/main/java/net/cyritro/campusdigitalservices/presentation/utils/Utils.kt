/*
 * Shows a styled dialog, checks email format and picks text colors from the configured campus main
 * color. The color choices rest on a contrast ratio: adjust linearizes each channel, luminance
 * weights the channels, and two luminances give a ratio from 1 to 21, where 3 or more counts as
 * readable. getMainColor reads the configuration on every call, and Color.parseColor throws if the
 * stored string is not a color it accepts.
 */
package net.cyritro.campusdigitalservices.presentation.utils

import android.content.Context
import android.graphics.Color
import android.view.View

import androidx.core.content.ContextCompat

import net.cyritro.campusdigitalservices.R
import net.cyritro.campusdigitalservices.data.manager.ServicesConfigurationManager
import net.cyritro.campusdigitalservices.presentation.custom.dialog.CustomDialogStyleable

import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.roundToInt

object Utils {

    fun openDialogDefaultOneBtn(
        context: Context, title: String?,
        body: String?,
        btnAccept: String?,
        onClickAccept: View.OnClickListener?
    ) {
        CustomDialogStyleable(
            context, null, null
        )
            .build(
                title = title,
                message = body,
                textAcceptButton = btnAccept,
                acceptListener = onClickAccept,
                textCancelButton = null,
                cancelListener = null
            ).showDialog()
    }

    fun verificationEmailFormat(email: String): Boolean {
        val regex =
            "^[a-zA-Z0-9_.-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)*\\.[a-zA-Z0-9]{2,6}$"
                .toRegex()

        return email.contains(regex)
    }

    fun getMainColor(context: Context): Int {
        return Color.parseColor(
            ServicesConfigurationManager.getReadInstance(context).getMainColor()
        )
    }

    fun getCustomColor(context: Context): Int {
        val primaryColor = getMainColor(context)
        val secondaryColor = ContextCompat.getColor(context, R.color.credentialTextMainColor)

        // Falls back to the resource color when the main color is too light to read on white.
        return if (primaryColor.isReadableOnWhite(context)) primaryColor else secondaryColor
    }

    private fun Int.isReadableOnWhite(context: Context): Boolean {
        val backgroundColor = ContextCompat.getColor(context, R.color.white)
        // Against pure white (luminance 1), a ratio of at least 3 needs a luminance of at most
        // 0.30. Gray 0x777777 has about 0.185, which gives a ratio of about 4.5.
        return contrastRatio(this, backgroundColor) >= 3f
    }

    private fun contrastRatio(textColor: Int, backgroundColor: Int): Float {
        val l1 = luminance(textColor)
        val l2 = luminance(backgroundColor)
        val lighter = max(l1, l2)
        val darker = min(l1, l2)
        // The 0.05 offsets keep the ratio finite for black: black on white gives 1.05 / 0.05 = 21.
        return ((lighter + 0.05) / (darker + 0.05)).toFloat()
    }

    private fun luminance(colorInt: Int): Float {
        val r = adjust(Color.red(colorInt)).toFloat()
        val g = adjust(Color.green(colorInt)).toFloat()
        val b = adjust(Color.blue(colorInt)).toFloat()
        // The weights sum to 1, so white gives 1 and black gives 0, and green counts most.
        return 0.2126f * r + 0.7152f * g + 0.0722f * b
    }

    private fun adjust(color: Int): Double {
        val c = color / 255.0
        // Converts a 0..255 channel to linear light. For example, 10 becomes 0.039, then 0.0030 on
        // the straight segment, and 255 becomes 1.0.
        return if (c < 0.04045) c / 12.92 else ((c + 0.055) / 1.055).pow(2.4)
    }

    private fun Int.isReadableOnBackgroundColor(backgroundColor: Int) = contrastRatio(this, backgroundColor) >= 3f

    /**
     * alpha scales the color's existing alpha instead of replacing it: 0.5 on an opaque color
     * gives 127.5, rounded to 128.
     */
    fun getColorWithAlpha(colorInt: Int, alpha: Float): Int {
        return Color.argb(
            (Color.alpha(colorInt) * alpha).roundToInt(),
            Color.red(colorInt),
            Color.green(colorInt),
            Color.blue(colorInt)
        )
    }

    /**
     * Returns white when the main color is dark enough to read on white. The ratio is symmetric,
     * so white text is then equally readable on a main-color background.
     */
    fun getCustomColorForMainColorInBackground(context: Context): Int {
        val secondaryColor = ContextCompat.getColor(context, R.color.credentialTextMainColor)

        return if(getMainColor(context).isReadableOnWhite(context)) {
            Color.WHITE
        } else {
            secondaryColor
        }
    }

    /**
     * Applies the same rule to a color passed in, without reading the configuration.
     */
    fun getCustomColorForMainColorInBackground(context: Context, mainColorCampus: Int): Int {
        val secondaryColor = ContextCompat.getColor(context, R.color.credentialTextMainColor)

        return if(mainColorCampus.isReadableOnWhite(context)) {
            Color.WHITE
        } else {
            secondaryColor
        }
    }
}
