/*
 * Callbacks for when the whole app goes to the background or comes back to the foreground.
 */
package net.cyritro.campusdigital.view.utils.activityLifecycle

import android.app.Activity

interface AppStatusChangeListener {
    fun onAppBackground(activity: Activity)
    fun onAppForeground(activity: Activity)
}
