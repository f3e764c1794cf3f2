/*
 * Sets up an activity around a view binding and hooks it into the shared analytics and
 * error-window helpers. When the activity is recreated from saved state it calls
 * LogOutController.restartApp before building the binding and setting its root as the content
 * view. Each resume styles the status bar and sends a screen-name event found from the subclass's
 * getClassSimpleName. Error windows go to the ErrorWindowsManager singleton, anchored on
 * getParentView, and a pending error is shown once the window regains focus.
 */
package net.cyritro.campusdigital.hid.presentation.base

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import net.cyritro.campusdigital.listener.NavigationToErrorFragment
import net.cyritro.campusdigital.view.popupwindow.error.ErrorAction
import net.cyritro.campusdigital.view.popupwindow.error.ErrorWindowsManager
import net.cyritro.campusdigital.view.utils.AnalyticsHelper
import net.cyritro.campusdigital.view.utils.LogOutController
import net.cyritro.campusdigital.view.utils.ScreenViewName
import net.cyritro.campusdigital.view.utils.setWitheStatusBar

abstract class BaseActivity<V : ViewBinding> : AppCompatActivity(), NavigationToErrorFragment {


    lateinit var binding: V
    /**
     * A non-null savedInstanceState means the activity is being recreated, so restartApp runs
     * first; the rest of onCreate still runs afterwards.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            LogOutController.restartApp(this)
        }
        super.onCreate(savedInstanceState)
        // The binding is built only after super.onCreate, and reading binding before this line
        // throws because it is lateinit.
        binding = getViewBinding()
        setLayout(binding)
    }

    protected abstract fun getViewBinding(): V

    override fun onResume() {
        super.onResume()
        setWitheStatusBar()
        sendEventScreeName()

    }

    fun sendEventScreenName(screenNameRes: Int) {
        val screenViewName = getString(screenNameRes)
        AnalyticsHelper.sendEventScreenName(screenViewName, this)
    }


    private fun sendEventScreeName() {
        val screenViewName = getScreenViewName(getClassSimpleName())
        screenViewName?.let {
            AnalyticsHelper.sendEventScreenName(it, this)
        }
    }

    /**
     * ScreenViewName returns 0 when the name has no mapping; then null is returned and
     * sendEventScreeName sends nothing.
     */
    private fun getScreenViewName(classSimPleName: String): String? {
        val screenViewRes = ScreenViewName.getScreenViewRes(classSimPleName)
        return if (screenViewRes == 0) null else getString(screenViewRes)
    }



    private fun setLayout(binding:V) {
        setContentView(binding.root)
    }

    /**
     * Showing pending errors on focus gain means an error raised while a dialog or another window
     * held focus appears once this window is active again.
     */
    public override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            ErrorWindowsManager.getInstance().showPendingError()
        }
    }


    override fun showErrorWindow(reIntentRequest: ErrorAction) {
       ErrorWindowsManager.getInstance().showErrorWindows(this, getParentView(), reIntentRequest)
    }

    override fun dismissErrorWindows(key: String) {
      ErrorWindowsManager.getInstance().dismissErrorWindows(key)
    }


    abstract fun getClassSimpleName(): String
    abstract fun getParentView(): View
}
