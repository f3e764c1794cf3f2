/*
 * Posts a single status notification for background HID reading over BLE or NFC, with its title
 * and body picked by the given type. createAndShowNotification looks up both strings, registers
 * the channel on API 26 and up, then builds and posts the notification under one fixed ID. The
 * channel name is shared mutable state: setChannelName overwrites it and every later post reads
 * it.
 */
package net.cyritro.campusdigital.hid.presentation.notifications

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Context.NOTIFICATION_SERVICE
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import net.cyritro.campusdigital.R

object HIDBackgroundNotification {

    /**
     * Selects the title and body text. Each constant has a branch in both lookups below, so a new
     * constant needs a branch in each.
     */
    enum class HidBackgroundNotificationType {
        HID_BACKGROUND_BLE_SUCCESS,
        HID_BACKGROUND_BLE_ERROR,
        HID_BACKGROUND_NFC_SUCCESS
    }

    /**
     * Takes effect on the next createAndShowNotification call, which passes the stored name to the
     * channel it creates, so set it before showing a notification.
     */
    fun setChannelName(channelName: String) {
        CHANNEL_NAME = channelName
    }

    private var CHANNEL_NAME = "HID Notification"
    private const val CHANNEL_ID = "HIDBackgroundChannelID"
    /**
     * Every post uses this same ID with no tag, so each new notification replaces the one this
     * object showed before instead of stacking.
     */
    private const val NOTIFY_ID = 1

    fun createAndShowNotification(
        context: Context,
        hidBackgroundNotificationType: HidBackgroundNotificationType,
    ) {
        val contentText: String = getNotificationContent(hidBackgroundNotificationType, context)
        val contentTitle = getNotificationTitle(hidBackgroundNotificationType, context)

        // Channels exist only from API 26; below that, NotificationCompat ignores the channel ID.
        // The channel is created on every call, and the system keeps one channel per ID rather
        // than duplicating it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager =
                context.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(
                NotificationChannel(
                    CHANNEL_ID,
                    CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_DEFAULT
                )
            )
        }

        // Auto-cancel makes a tap on the notification dismiss it.
        val notification: Notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setAutoCancel(true)
            .setSmallIcon(R.drawable.ic_main)
            .setContentText(contentText)
            .setContentTitle(contentTitle)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .build()

        NotificationManagerCompat.from(context).notify(NOTIFY_ID, notification)
    }

    private fun getNotificationContent(
        hidBackgroundNotificationType: HidBackgroundNotificationType,
        context: Context
    ): String {
        return when (hidBackgroundNotificationType) {
            HidBackgroundNotificationType.HID_BACKGROUND_BLE_SUCCESS -> ""
            HidBackgroundNotificationType.HID_BACKGROUND_BLE_ERROR -> context.getString(R.string.hid_notif_background_scanning_BLE_fail_description)
            HidBackgroundNotificationType.HID_BACKGROUND_NFC_SUCCESS -> context.getString(
                R.string.hid_notif_background_scanning_NFC_communicating_description
            )

        }
    }

    private fun getNotificationTitle(
        hidBackgroundNotificationType: HidBackgroundNotificationType,
        context: Context
    ): String {
        return when (hidBackgroundNotificationType) {
            // The title resource is a format string, and a fixed name literal fills its argument.
            // The surrounding string template only wraps the result unchanged.
            HidBackgroundNotificationType.HID_BACKGROUND_BLE_SUCCESS -> {
                "${context.getString(R.string.hid_notif_background_scanning_BLE_success_title, "Example Academy")}"
            }
            HidBackgroundNotificationType.HID_BACKGROUND_BLE_ERROR -> {
                context.getString(R.string.hid_notif_background_scanning_BLE_fail_title)
            }
            HidBackgroundNotificationType.HID_BACKGROUND_NFC_SUCCESS -> {
                "${
                    context.getString(
                        R.string.hid_notif_background_scanning_NFC_communicating_title,
                        "Example Academy"
                    )
                }"
            }
        }
    }
}
