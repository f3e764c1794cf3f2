/*
 * Builds the ongoing notification shown during an HID unlock attempt, but does not post it; the
 * caller posts the returned object. create registers a low-importance channel on API 26 and up and
 * wires a close button to HIDCloseActionNotificationReceiver through a broadcast PendingIntent. It
 * then layers its options over the shared builder from notificationBuilder.
 */
package net.cyritro.campusdigital.hid.presentation.notifications

import android.annotation.TargetApi
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import java.util.Objects
import net.cyritro.campusdigital.R

/**
 * Creates an ongoing notification with a close action that stops the current HID unlock attempt.
 *
 * From SDK 26 onwards it also creates the notification channel it is posted to.
 */
object UnlockNotification {

    private const val CHANNEL_ID = "hid_unlock"

    @TargetApi(26)
    fun create(context: Context): Notification {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel(context)
        }

        // An explicit intent naming the receiver class, plus the action string that its onReceive
        // checks before acting.
        val closeNotificationIntent =
            Intent(context, HIDCloseActionNotificationReceiver::class.java).apply {
                action = HIDCloseActionNotificationReceiver.HID_ACTION_CLOSE_NOTIFICATION
            }

        // Request code 0 with an equal intent yields the same PendingIntent on every call.
        // FLAG_IMMUTABLE keeps the sender from changing the intent.
        val pendingCloseNotificationIntent: PendingIntent =
            PendingIntent.getBroadcast(
                context,
                0,
                closeNotificationIntent,
                PendingIntent.FLAG_IMMUTABLE
            )

        // Ongoing blocks swipe-dismissal, which leaves the close action as the way to end it.
        // Only-alert-once keeps re-posts of the same notification silent, and secret visibility
        // hides it on the lock screen. The action uses icon 0.
        return notificationBuilder(context)
            .setContentTitle(context.getString(R.string.unlock_notification_title))
            .setStyle(
                NotificationCompat.BigTextStyle()
                    .setBigContentTitle(context.getString(R.string.unlock_notification_title))
            )
            .addAction(
                0, context.getString(R.string.hid_unlock_notification_close),
                pendingCloseNotificationIntent
            )
            .setOnlyAlertOnce(true)
            .setOngoing(true)
            .setVisibility(NotificationCompat.VISIBILITY_SECRET)
            .build()
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun createNotificationChannel(context: Context) {
        // IMPORTANCE_LOW shows the notification without sound.
        val channel = NotificationChannel(
            CHANNEL_ID,
            context.getString(R.string.notification_channel_name_informative),
            NotificationManager.IMPORTANCE_LOW
        )

        Objects.requireNonNull(context.getSystemService(NotificationManager::class.java))
            .createNotificationChannel(channel)
    }

    private fun notificationBuilder(context: Context?): NotificationCompat.Builder {
        // A null context fails at the !! with a NullPointerException. The color and small icon set
        // here apply to every notification built from this builder.
        return NotificationCompat.Builder(context!!, CHANNEL_ID)
            .setColor(
                ContextCompat.getColor(
                    context,
                    R.color.colorPrimary
                )
            )
            .setSmallIcon(R.drawable.ic_icon_info)
    }

}
