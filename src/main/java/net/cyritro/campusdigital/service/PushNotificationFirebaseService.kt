/*
 * Handles Firebase Cloud Messaging callbacks. For each incoming message it sends the notification
 * title and body to ShowNotificationReceiver as a system broadcast, then sends an in-process local
 * broadcast to say a notification arrived. New registration tokens are stored through
 * StorageHelper.
 */
package net.cyritro.campusdigital.service

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import net.cyritro.campusdigital.broadcast.ShowNotificationReceiver
import net.cyritro.campusdigital.view.utils.StorageHelper

class PushNotificationFirebaseService : FirebaseMessagingService() {
    /**
     * Assigned in onCreate, and onMessageReceived depends on that having run, because reading a
     * lateinit before assignment throws.
     */
    private lateinit var broadcaster: LocalBroadcastManager

    companion object {
        const val MESSAGE_TITLE: String = "title"
        const val MESSAGE_BODY: String = "body"

        const val NOTIFICATION_ARRIVED: String = "notification_arrived"
    }

    override fun onCreate() {
        broadcaster = LocalBroadcastManager.getInstance(this)
    }

    override fun onMessageReceived(p0: RemoteMessage) {
        // Only the notification payload is read, so a message without a notification part puts
        // null title and body extras.
        val messageTitle: String? = p0.notification?.title
        val messageBody: String? = p0.notification?.body

        // This is an explicit intent, so the broadcast goes only to ShowNotificationReceiver.
        val intent = Intent(this, ShowNotificationReceiver::class.java)
        intent.putExtra(MESSAGE_TITLE, messageTitle)
        intent.putExtra(MESSAGE_BODY, messageBody)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        sendBroadcast(intent)

        // NOTIFICATION_ARRIVED serves as both the action and the extra key, so local receivers
        // registered for that action get the true flag.
        val dataIntent = Intent(NOTIFICATION_ARRIVED)
        dataIntent.putExtra(NOTIFICATION_ARRIVED, true)
        broadcaster.sendBroadcast(dataIntent)
    }

    override fun onNewToken(p0: String) {
        StorageHelper.saveNewFirebaseToken(p0, this)
    }
}
