/*
 * Fragment base class that gives each screen a view binding tied to the view's lifetime, plus
 * shared status-bar, analytics and error-window behaviour. getViewBinding fills the nullable
 * backing field in onCreateView, and it is cleared in onDestroyView. A view created from saved
 * state calls LogOutController.restartApp. Each resume, and each un-hide, sets the status bar to
 * home_background_color; a screen-name event is sent only on resume. Error-window calls are passed
 * to the host activity when it is a BaseAppCompatActivity and dropped otherwise.
 */
package net.cyritro.campusdigital.hid.presentation.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.viewbinding.ViewBinding
import net.cyritro.campusdigital.R
import net.cyritro.campusdigital.listener.NavigationToErrorFragment
import net.cyritro.campusdigital.view.activity.BaseAppCompatActivity
import net.cyritro.campusdigital.view.extensions.isBaseAppCompatActivity
import net.cyritro.campusdigital.view.popupwindow.error.ErrorAction
import net.cyritro.campusdigital.view.utils.AnalyticsHelper
import net.cyritro.campusdigital.view.utils.LogOutController
import net.cyritro.campusdigital.view.utils.ScreenViewName
import net.cyritro.campusdigital.view.utils.setStatusBarWithColor

abstract class BaseFragment<V : ViewBinding>(@LayoutRes layout: Int) : Fragment(layout),
    NavigationToErrorFragment {

    private var _binding: V? = null
    /**
     * The getter throws a NullPointerException when _binding is null, that is before onCreateView
     * or after onDestroyView, so binding may only be used while the view exists.
     */
    val binding: V
        get() = _binding!!

    lateinit var navController: NavController

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
     // The inflater and container received here are not passed to getViewBinding, so each subclass
     // creates its binding with what the fragment itself provides.
     _binding = getViewBinding()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            LogOutController.restartApp(requireContext())
        }
    }
    abstract protected fun getViewBinding(): V
    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference lets the old view hierarchy be released while the fragment object
        // itself stays alive, for example on the back stack.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        setStatusBarWithColor(resources.getColor(R.color.home_background_color,null), true)
        sendEventScreeName()
    }

    /**
     * Show and hide transactions do not call onResume again, so the status bar colour is reapplied
     * here; no analytics event is sent on un-hide.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            setStatusBarWithColor(resources.getColor(R.color.home_background_color,null), true)
        }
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
     * A resource id of 0 means the class name has no mapping, and the null result makes
     * sendEventScreeName skip the event.
     */
    private fun getScreenViewName(classSimPleName: String): String? {
        val screenViewRes = ScreenViewName.getScreenViewRes(classSimPleName)
        return if (screenViewRes == 0) null else getString(screenViewRes)
    }

    abstract fun getClassSimpleName(): String


    override fun showErrorWindow(reIntentRequest: ErrorAction) {
        // When the host activity is not a BaseAppCompatActivity, the request is dropped and no
        // error window appears.
        if (isBaseAppCompatActivity()) {
            (activity as BaseAppCompatActivity).showErrorWindow(reIntentRequest)
        }
    }

    override fun dismissErrorWindows(key: String) {
        if (isBaseAppCompatActivity()) {
            (activity as BaseAppCompatActivity).dismissErrorWindows(key)
        }
    }

}
