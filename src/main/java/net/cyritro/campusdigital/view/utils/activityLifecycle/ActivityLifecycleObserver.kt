package net.cyritro.campusdigital.view.utils.activityLifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle

import java.util.LinkedList
import java.util.concurrent.CopyOnWriteArrayList

import net.cyritro.campusdigital.view.activity.SplashScreenActivity
import net.cyritro.campusdigital.view.utils.LogCat

/**
 * Utilidad que permite registrar los cambios del ciclo de vida de las actividades
 */
class ActivityLifecycleObserver : Application.ActivityLifecycleCallbacks {

    /**
     * Single shared observer. Nothing is tracked until init registers it with the Application.
     */
    companion object {
        private val TAG = ActivityLifecycleObserver::class.simpleName

        val INSTANCE = ActivityLifecycleObserver()
    }

    //list that holds the activities that are open, the top one first
    private val mActivityList: LinkedList<Activity> = LinkedList()

    //the list of open activities, the top one first
    val allActivity: LinkedList<Activity>
        get() = mActivityList

    //flag indicating whether the app is running in the background
    private var appIsBackground = false

    //activities stopped for a configuration change and not yet started again (negative while pending)
    private var mConfigCount = 0

    //Number of activities opened
    private var numStartedActivity = 0

    //list of application change listeners
    private val appStatusChangeListenerList = CopyOnWriteArrayList<AppStatusChangeListener>()

    //list of lifecycle listeners
    private val activityLifecycleCallbacksListenerList =
        CopyOnWriteArrayList<ActivityLifecycleCallbacksListener>()

    /**
     * set the observer
     * @param application the application
     */
    fun init(application: Application) {
        application.registerActivityLifecycleCallbacks(this)
    }

    /**
     * add an application change listener
     *
     * @param listener the application listener
     */
    fun addAppStatusChangeListener(listener: AppStatusChangeListener) {
        // The contains check keeps each listener registered once, so repeated add calls never make
        // it run twice per event.
        if (!appStatusChangeListenerList.contains(listener)) {
            appStatusChangeListenerList.add(listener)
        }
    }

    /**
     * remove an application change listener
     *
     * @param listener the application listener
     */
    fun removeAppStatusChangeListener(listener: AppStatusChangeListener) {
        appStatusChangeListenerList.remove(listener)
    }

    /**
     * remove a new lifecycle listener
     *
     * @param listener the activity listener
     */
    fun removeActivityLifecycleCallbacksListener(listener: ActivityLifecycleCallbacksListener) {
        activityLifecycleCallbacksListenerList.remove(listener)
    }

    /**
     * add a new lifecycle listener
     *
     * @param listener the activity listener
     */
    fun addActivityLifecycleCallbacksListener(listener: ActivityLifecycleCallbacksListener) {
        if (!activityLifecycleCallbacksListenerList.contains(listener)) {
            activityLifecycleCallbacksListenerList.add(listener)
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Creating the splash screen drops every listener before the created event is forwarded.
        // Listeners added earlier miss this event and must register again after the splash screen
        // appears.
        if (activity is SplashScreenActivity) {
            appStatusChangeListenerList.clear()
            activityLifecycleCallbacksListenerList.clear()
        }

        setTopActivity(activity)

        for (listener in activityLifecycleCallbacksListenerList) {
            listener.onActivityCreated(activity, savedInstanceState)
        }
    }

    override fun onActivityStarted(activity: Activity) {

        for (listener in activityLifecycleCallbacksListenerList) {
            listener.onActivityStarted(activity)
        }

        // While backgrounded, a start does not reorder the list. The following resume moves the
        // activity to the front anyway.
        if (!appIsBackground) {
            setTopActivity(activity)
        }

        // A stop caused by a configuration change lowers mConfigCount instead of
        // numStartedActivity. The recreated activity's start repays that first. So a rotation
        // never reaches the background check: stop takes it to -1 and start brings it back to 0.
        if (mConfigCount < 0) {
            ++mConfigCount
        } else {
            ++numStartedActivity
        }
    }

    override fun onActivityResumed(activity: Activity) {

        setTopActivity(activity)

        for (listener in activityLifecycleCallbacksListenerList) {
            listener.onActivityResumed(activity)
        }

        // Only a resume after a background transition reports foreground. appIsBackground starts
        // false, so the first launch posts nothing.
        if (appIsBackground) {
            appIsBackground = false
            postStatus(activity, true)
        }
    }

    override fun onActivityPaused(activity: Activity) {
        for (listener in activityLifecycleCallbacksListenerList) {
            listener.onActivityPaused(activity)
        }
    }

    override fun onActivityStopped(activity: Activity) {
        for (listener in activityLifecycleCallbacksListenerList) {
            listener.onActivityStopped(activity)
        }
        if (activity.isChangingConfigurations) {
            --mConfigCount
        } else {
            --numStartedActivity

            // The app counts as backgrounded once no started activity remains. For example, start
            // A (1), start B (2), stop A (1), stop B (0) reports background with B.
            if (numStartedActivity <= 0) {
                appIsBackground = true
                postStatus(activity, false)
            }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        for (listener in activityLifecycleCallbacksListenerList) {
            listener.onActivitySaveInstanceState(activity, outState)
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        // The activity leaves the list before listeners hear of its destruction.
        mActivityList.remove(activity)

        for (listener in activityLifecycleCallbacksListenerList) {
            listener.onActivityDestroyed(activity)
        }
    }

    private fun postStatus(activity: Activity, isForeground: Boolean) {
        LogCat.log(LogCat.LogType.D, TAG, "isOnAppForeground : $isForeground")
        // With no listeners, only the log line is written.
        if (appStatusChangeListenerList.isEmpty()) {
            return
        }

        for (listener in appStatusChangeListenerList) {
            if (isForeground) {
                listener.onAppForeground(activity)
            } else {
                listener.onAppBackground(activity)
            }
        }
    }

    /**
     * Set the current activity
     * @param activity the current activity {@link Activity}
     */
    private fun setTopActivity(activity: Activity) {
        // Each activity appears at most once, most recently created, started or resumed first.
        // With [B, A], resuming A gives [A, B].
        if (mActivityList.contains(activity)) {
            if (mActivityList.first != activity) {
                mActivityList.remove(activity)
                mActivityList.addFirst(activity)
            }
        } else {
            mActivityList.addFirst(activity)
        }
    }

    val isAppInForeground get() = !appIsBackground

}
