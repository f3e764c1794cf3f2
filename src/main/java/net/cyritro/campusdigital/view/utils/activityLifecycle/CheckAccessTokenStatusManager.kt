/*
 * Opens the access token check screen each time the app comes back to the foreground. init
 * registers one shared instance with the lifecycle observer, which clears its listener lists when
 * the splash screen activity is created, so init must run after that. A flag, set at launch and
 * cleared when that screen is destroyed, stops a second launch while one is still open.
 */
package net.cyritro.campusdigital.view.utils.activityLifecycle

import android.app.Activity
import android.content.Intent

import net.cyritro.campusdigital.view.activity.CheckAccessTokenStatusActivity
import net.cyritro.campusdigital.view.popupwindow.error.ErrorWindowsBlockError
import net.cyritro.campusdigital.view.popupwindow.error.ErrorWindowsManager

class CheckAccessTokenStatusManager private constructor() : ActivityLifecycleCallbacksListener(), AppStatusChangeListener {
    private var checkAccessTokenStatusActivityIsRunning = false

    companion object {
        var isCheckingAccessTokenActivityPresent = false

        val INSTANCE = CheckAccessTokenStatusManager()
    }

    fun init() {
        ActivityLifecycleObserver.INSTANCE.addAppStatusChangeListener(this)
        ActivityLifecycleObserver.INSTANCE.addActivityLifecycleCallbacksListener(this)
    }

    fun unInit() {
        ActivityLifecycleObserver.INSTANCE.removeAppStatusChangeListener(this)
        ActivityLifecycleObserver.INSTANCE.removeActivityLifecycleCallbacksListener(this)
    }

    override fun onAppForeground(activity: Activity) {
        // Nothing is launched while the error window shows the session-expired logout.
        // REORDER_TO_FRONT brings an existing instance forward rather than stacking another.
        if (!checkAccessTokenStatusActivityIsRunning&& ErrorWindowsManager.getInstance().errorWindowsErrorType != ErrorWindowsBlockError.LOGOUT_WITH_SESSION_EXPIRED) {
            checkAccessTokenStatusActivityIsRunning = true
            isCheckingAccessTokenActivityPresent = true
            activity.startActivity(
                Intent(activity, CheckAccessTokenStatusActivity::class.java)
                    .setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT))
        }
    }

    override fun onAppBackground(activity: Activity) {
        //no-op
    }

    /**
     * This is the only place that clears both flags, so the next foreground can launch again.
     */
    override fun onActivityDestroyed(activity: Activity) {
        if (activity is CheckAccessTokenStatusActivity) {
            isCheckingAccessTokenActivityPresent = false
            checkAccessTokenStatusActivityIsRunning = false
        }
    }

}
