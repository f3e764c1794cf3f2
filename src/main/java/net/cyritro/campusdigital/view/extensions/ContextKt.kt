/*
 * Context helpers that turn dp values into pixels using the display density, and that run one
 * vibration of a fixed 500 ms length. vibratePhone uses the Vibrator it is given, or falls back to
 * createVibrator, which picks the system service by API level.
 */
package net.cyritro.campusdigital.view.extensions

import android.content.Context
import android.media.AudioAttributes
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager

private const val VIBRATOR_TIME = 500L

/**
 * The result is truncated toward zero: 3 dp at density 2.75 gives 8.25, which is returned as 8.
 */
fun Context.dp2Px(dp: Int): Int = (dp * resources.displayMetrics.density).toInt()

fun Context.dp2Px(dp: Float): Float = dp * resources.displayMetrics.density

fun Context.vibratePhone(vibrator: Vibrator? = null) {
    val vibratorToUse: Vibrator = vibrator ?: createVibrator()
    val attributes = AudioAttributes.Builder()
        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
        .setUsage(AudioAttributes.USAGE_ALARM)
        .build()
    // API 26 and above take a one-shot VibrationEffect at default amplitude, while older versions
    // use the plain duration overload.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        vibratorToUse.vibrate(VibrationEffect.createOneShot(VIBRATOR_TIME, VibrationEffect.DEFAULT_AMPLITUDE), attributes)
    } else {
        vibratorToUse.vibrate(
            VIBRATOR_TIME, attributes
        )
    }
}

@Suppress("DEPRECATION")
fun Context.createVibrator(): Vibrator {
    return when {
        // On API 31 and above the vibrator comes from VibratorManager. The two older branches are
        // identical.
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
            val vibratorManager = getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
            vibratorManager.defaultVibrator
        }
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
            getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }
        else -> {
            getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }
    }
}
