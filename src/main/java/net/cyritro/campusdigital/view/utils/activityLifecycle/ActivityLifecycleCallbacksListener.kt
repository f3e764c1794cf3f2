/*
 * Gives each of the seven callbacks below an empty body, so a subclass overrides only the events
 * it handles.
 */
package net.cyritro.campusdigital.view.utils.activityLifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Activity lifecycle callbacks that ActivityLifecycleObserver hands on; each does nothing unless
 * a listener overrides it.
 */
abstract class ActivityLifecycleCallbacksListener : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    /**
     * Here outState is non-null, unlike savedInstanceState in onActivityCreated, which is null
     * when the activity is first created.
     */
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
