/*
 * Builds and posts a notification from the "title" and "body" string extras of a received
 * broadcast. Tapping it opens HomeActivity in a fresh task, with an extra asking it to go to the
 * message screen. From Android O on, the channel is created just before each post. The built
 * notification is kept in a field so getNotification can return the last one shown.
 */
package net.cyritro.campusdigital.broadcast

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import net.cyritro.campusdigital.R
import net.cyritro.campusdigital.view.activity.HomeActivity

open class ShowNotificationReceiver : BroadcastReceiver() {

    companion object {
        /**
         * Used as the notification ID and, as the string "999", as the channel ID; posting again
         * with the same ID replaces the earlier notification instead of adding another.
         */
        const val CHANNEL_ID = 999
        const val TO_MESSAGE_SCREEN = "go_to_message_screen"
    }

    private var notification: Notification? = null


    override fun onReceive(context: Context?, intent: Intent?) {
        val title = intent?.getStringExtra("title")
        val body = intent?.getStringExtra("body")
        val messageScreenIntent = Intent(context, HomeActivity::class.java)
        // NEW_TASK is needed to start an activity from a receiver context, and CLEAR_TASK discards
        // the existing task so HomeActivity starts at its root.
        messageScreenIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        messageScreenIntent.putExtra(TO_MESSAGE_SCREEN, true)

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its extras
        // each time; immutability is requested from S onward.
        val pendingIntent: PendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(
                context, 0, messageScreenIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        } else {
            PendingIntent.getActivity(context, 0, messageScreenIntent, PendingIntent.FLAG_UPDATE_CURRENT)
        }

        val channelName = context?.getString(R.string.fireBase_message_notification_channel_name) ?: ""
        createNotificationChannel(CHANNEL_ID.toString(), channelName, NotificationManager.IMPORTANCE_DEFAULT, context!!)
        notification = NotificationCompat.Builder(context, CHANNEL_ID.toString())
            .setAutoCancel(true)
            .setSmallIcon(R.drawable.ic_main)
            .setContentTitle(title)
            .setContentText(body)
            .setContentIntent(pendingIntent)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .build()

        with(NotificationManagerCompat.from(context)) {
            notify(CHANNEL_ID, notification!!)
        }
    }

    /**
     * Channels exist only from API 26 on; creating a channel whose ID already exists adds no
     * duplicate, so calling this on every receive still leaves one channel.
     */
    private fun createNotificationChannel(channelID: String, channelName: String, importance: Int, context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val channel = NotificationChannel(channelID, channelName, importance)
            notificationManager.createNotificationChannel(channel)
        }
    }

    /**
     * Returns null until onReceive has run on this instance.
     */
    fun getNotification(): Notification? {
        return notification
    }
}
