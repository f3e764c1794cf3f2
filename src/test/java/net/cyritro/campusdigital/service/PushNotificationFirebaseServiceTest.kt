/*
 * Feeds a notification-style push straight into PushNotificationFirebaseService through
 * handleIntent, with the app's process reported as foreground, and checks what the service does
 * with it. A FirebaseApp is created before each test when none exists, so that Firebase's
 * messaging code finds a default app. The checks follow two outputs: a local broadcast whose
 * NOTIFICATION_ARRIVED extra asks the open list to refresh, and the posted notification, whose tap
 * intent opens HomeActivity on the message screen.
 */
package net.cyritro.campusdigital.service

import android.app.ActivityManager
import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import net.cyritro.campusdigital.broadcast.ShowNotificationReceiver
import net.cyritro.campusdigital.view.activity.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** A push delivered to the app's messaging service, as Firebase's receiver hands it on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PushNotificationFirebaseServiceTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun firebase() {
        // Granted so the posted notification is not blocked by the runtime notification permission
        // on API levels that have it.
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        // initializeApp throws if a default app already exists in the process, so it is called
        // only when none is registered.
        if (FirebaseApp.getApps(app).isEmpty()) FirebaseApp.initializeApp(app, FirebaseOptions.Builder().setApplicationId("1:1:android:1")
            .setProjectId("campus-test").setApiKey("test").setGcmSenderId("1").build())
    }

    private fun push(foreground: Boolean) {
        // The process list is replaced with a single entry for this package, and its importance is
        // set to foreground or to cached.
        val info = ActivityManager.RunningAppProcessInfo(app.packageName, android.os.Process.myPid(), arrayOf(app.packageName))
        info.importance = if (foreground) ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
            else ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED
        shadowOf(app.getSystemService(ActivityManager::class.java)).setProcesses(listOf(info))
        // The title set here is what shown() matches on, and the body and message id complete the
        // push.
        val extras = Bundle().apply {
            putString("gcm.n.e", "1")
            putString("gcm.notification.title", "Room change")
            putString("gcm.notification.body", "Seminar moved to room 4.")
            putString("google.message_id", "m-1")
            putString("collapse_key", app.packageName)
        }
        // handleIntent is the entry point Firebase's receiver uses, so parsing and dispatch run as
        // they do for a delivered push.
        Robolectric.buildService(PushNotificationFirebaseService::class.java).create().get()
            .handleIntent(Intent("com.google.android.c2dm.intent.RECEIVE").putExtras(extras))
        // Notification posting and local broadcasts queued on the main thread run before the
        // checks.
        ShadowLooper.idleMainLooper()
    }

    /**
     * single fails unless exactly one active notification has the title Room change, so a
     * duplicate post also fails the test.
     */
    private fun shown() = shadowOf(app.getSystemService(NotificationManager::class.java)).activeNotifications
        .single { it.notification.extras.getCharSequence("android.title") == "Room change" }

    @Test
    fun inTheForegroundTheAppShowsItAndTellsTheOpenListToRefresh() {
        var refresh = false
        LocalBroadcastManager.getInstance(app).registerReceiver(object : android.content.BroadcastReceiver() {
            override fun onReceive(context: android.content.Context, intent: Intent) {
                // refresh takes the value of the boolean extra named like the action, not merely
                // the fact that a broadcast arrived.
                refresh = intent.getBooleanExtra(PushNotificationFirebaseService.NOTIFICATION_ARRIVED, false)
            }
        }, android.content.IntentFilter(PushNotificationFirebaseService.NOTIFICATION_ARRIVED))
        push(foreground = true)
        assertTrue(refresh)
        // savedIntent is the intent wrapped in the content PendingIntent; it must target
        // HomeActivity and set TO_MESSAGE_SCREEN.
        val opened = shadowOf(shown().notification.contentIntent).savedIntent
        assertEquals(HomeActivity::class.java.name, opened.component?.className)
        assertTrue(opened.getBooleanExtra(ShowNotificationReceiver.TO_MESSAGE_SCREEN, false))
    }
}
