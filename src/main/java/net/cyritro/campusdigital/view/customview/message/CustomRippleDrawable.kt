/*
 * Builds the touch feedback background for a message notification view as a RippleDrawable. The
 * ripple uses the message_click color. The resting content is the configured main color made
 * translucent. The message_view_notification_background drawable is the mask that bounds the
 * ripple's shape.
 */
package net.cyritro.campusdigital.view.customview.message

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import androidx.core.content.ContextCompat
import com.cyritro.campusdigitaluiresources.utils.ColorUtils
import net.cyritro.campusdigital.R
import net.cyritro.campusdigital.controller.CampusLiteConfigController

object CustomRippleDrawable {
    fun getRippleNotViewNotification(context: Context): Drawable {
        val colorPressed = context.getColor(R.color.message_click)
        val colorStroke = CampusLiteConfigController.getInstance().getMainColorInt(context)
        // An alpha factor of 0.1 leaves only a faint tint of the main color under the ripple.
        val colorBackground = ColorUtils.getColorWithAlpha(colorStroke, 0.1f)
        val shapeDrawable = ContextCompat.getDrawable(context, R.drawable.message_view_notification_background)

        return RippleDrawable(getPressedColorSelector(colorPressed),
            getColorDrawableFromColor(colorBackground),
            shapeDrawable)

    }

    private fun getPressedColorSelector(pressedColor: Int): ColorStateList {
        // The final empty state set matches any state, so pressedColor is used in every state, not
        // only pressed, focused or activated.
        return ColorStateList(arrayOf(
            intArrayOf(android.R.attr.state_pressed),
            intArrayOf(android.R.attr.state_focused),
            intArrayOf(android.R.attr.state_activated),
            intArrayOf()),
            intArrayOf(pressedColor, pressedColor, pressedColor, pressedColor))
    }

    private fun getColorDrawableFromColor(mColor: Int): ColorDrawable {
        return ColorDrawable(mColor)
    }

}
