/*
 * Base dialog fragment that reports its screen name to analytics on each resume and notifies a
 * close listener when dismiss() is called. It forwards error-window requests to the host activity
 * when that activity is a BaseAppCompatActivity.
 */
package net.cyritro.campusdigital.view.fragment

import androidx.fragment.app.DialogFragment

import net.cyritro.campusdigital.listener.NavigationToErrorFragment
import net.cyritro.campusdigital.view.activity.BaseAppCompatActivity
import net.cyritro.campusdigital.view.popupwindow.error.ErrorAction
import net.cyritro.campusdigital.view.utils.AnalyticsHelper
import net.cyritro.campusdigital.view.utils.ScreenViewName

abstract class BaseDialogFragment : DialogFragment(), NavigationToErrorFragment {

    /**
     * lateinit: initCloseListener must run before dismiss(), or the read throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var closeListener: DialogCloseListener

    /**********************  LifeCycle **********************************/
    override fun onResume() {
        super.onResume()
        sendEventScreenName()
    }

    fun initCloseListener(dialogCloseListener: DialogCloseListener) {
        this.closeListener = dialogCloseListener
    }

    abstract fun getClassSimpleName(): String?

    private fun getScreenViewName(classSimPleName: String?): String? {
        val screenViewRes = ScreenViewName.getScreenViewRes(classSimPleName)
        // 0 means there is no mapping for the class, so no event is sent.
        return if (screenViewRes == 0) {
            null
        } else {
            getString(screenViewRes)
        }
    }

    /**
     * [sendEventScreenName]
     * This method sends the screen name event through [AnalyticsHelper]
     * Any other Fragment class must have its ScreenView in [ScreenViewName]
     * @see [ScreenViewName]
     * @see [AnalyticsHelper.sendEventScreenName]
     */
    fun sendEventScreenName() {
        getScreenViewName(getClassSimpleName())?.let {
            AnalyticsHelper.sendEventScreenName(it, this)
        }
    }

    /**
     * The listener fires before the dialog closes; dismissAllowingStateLoss is not overridden, so
     * that path skips it.
     */
    override fun dismiss() {
        closeListener.eventClose()
        super.dismiss()
    }

    override fun showErrorWindow(reIntentRequest: ErrorAction) {
        // requireActivity throws when the dialog is detached, unlike the nullable activity check
        // in BaseDataBindingFragment.
        if (requireActivity() is BaseAppCompatActivity) {
            (requireActivity() as BaseAppCompatActivity).showErrorWindow(reIntentRequest)
        }
    }

    override fun dismissErrorWindows(key: String) {
        if (requireActivity() is BaseAppCompatActivity) {
            (requireActivity() as BaseAppCompatActivity).dismissErrorWindows(key)
        }
    }

    interface DialogCloseListener {
        fun eventClose()
    }

}
