package com.cyritro.campusdigitaluiresources.utils

import android.app.Activity
import android.graphics.Point
import android.os.Build
import android.util.DisplayMetrics
import android.view.Display
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * This clas is used when we need to get screen values
 * @method getInchesScreen, Method for knowing the size in inches of the screen.
 * @method getScreenWidth, Method for knowing the width of the screen.
 * @method getScreenHeight, Method for knowing the height of the screen.
 */
object ScreenUtil {

    /**
     * This function allows to know the size in inches of the screen.
     * @param activity, activity, [Activity]
     * @return [Float], displayInches
     */
    fun getInchesScreen(activity: Activity): Float {
        val windowManager = activity.windowManager
        val display: Display?
        display = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Activity.display is used from API 30; older versions go through the WindowManager
            // default display.
            activity.display
        } else {
            windowManager.defaultDisplay
        }
        val displayMetrics = DisplayMetrics()
        display?.getMetrics(displayMetrics)
        var width = 0
        var height = 0
        try {
            // getRealSize gives the full panel size including system bars. If the call fails,
            // width and height stay 0 and the method returns 0.
            val mGetRawW = Display::class.java.getMethod(
                "getRealSize", Point::class.java
            )
            val coord = Point()
            mGetRawW.invoke(display, coord)
            width = coord.x
            height = coord.y
        } catch (e: Exception) {
            // real size unavailable, width and height stay 0
        }
        val mDisplay = DisplayMetrics()
        display?.getMetrics(mDisplay)
        // Diagonal from the physical size. Example: 1080x2400 px at 400 dpi on both axes is 2.7 by
        // 6.0 inches, giving sqrt(7.29 + 36) ≈ 6.58.
        return sqrt(
            ((width / mDisplay.xdpi).toDouble().pow(2.0).toFloat() + (height / mDisplay.ydpi).toDouble()
                .pow(2.0).toFloat()).toDouble()
        ).toFloat()
    }

    /**
     * This function allows to know the `width` of the screen.
     * @param activity, activity, [Activity]
     * @return [Int], screenWidth
     */
    fun getScreenWidth(activity: Activity): Int =
        if (Build.VERSION.SDK_INT > 30) {
            val windowMetrics = activity.windowManager.currentWindowMetrics
            windowMetrics.bounds.width() //El ancho total de la pantalla

        } else {
            val displayMetrics = activity.resources.displayMetrics
            displayMetrics.widthPixels
        }

    /**
     * This function allows to know the `height` of the screen.
     * @param activity, activity, [Activity]
     * @return [Int], screenHeight
     */
    fun getScreenHeight(activity: Activity): Int =
        if (Build.VERSION.SDK_INT > 30) {
            val windowMetrics = activity.windowManager.currentWindowMetrics
            windowMetrics.bounds.height() //El alto total de la pantalla
        } else {
            val displayMetrics = activity.resources.displayMetrics
            displayMetrics.heightPixels
        }

}
