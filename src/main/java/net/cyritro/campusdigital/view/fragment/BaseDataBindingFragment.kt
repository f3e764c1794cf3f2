/*
 * Base fragment that holds a ViewBinding only from onCreateView to onDestroyView and ties screen
 * chores to the lifecycle. On each resume it recolors the status bar, reports the screen name to
 * analytics and registers the user-info observer. On pause it clears the activity-scoped
 * UpdateCallsViewModel, and when the view is destroyed it unregisters the observer and drops the
 * binding. Error windows go to the host activity when it is a BaseAppCompatActivity.
 * checkCyritroToken fetches a token in lifecycleScope and then navigates, shows a session-expired
 * window, or shows a retry window that reruns the same check.
 */
package net.cyritro.campusdigital.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding

import kotlinx.coroutines.launch

import net.cyritro.campusdigital.broadcast.UpdateUserInPublisher
import net.cyritro.campusdigital.listener.NavigationToErrorFragment
import net.cyritro.campusdigital.view.activity.BaseAppCompatActivity
import net.cyritro.campusdigital.view.extensions.isBaseAppCompatActivity
import net.cyritro.campusdigital.view.popupwindow.error.ErrorAction
import net.cyritro.campusdigital.view.utils.AnalyticsHelper
import net.cyritro.campusdigital.view.utils.LogOutController
import net.cyritro.campusdigital.view.utils.ScreenViewName
import net.cyritro.campusdigital.view.utils.setWitheStatusBar
import net.cyritro.campusdigital.view.utils.sdkManager.GetCyritroTokenUtil
import net.cyritro.campusdigital.viewmodel.UpdateCallsViewModel

abstract class BaseDataBindingFragment<V : ViewBinding> : Fragment(), NavigationToErrorFragment {

    /**
     * activityViewModels shares this instance with the host activity and its other fragments, so
     * the clearData call in onPause reaches all of them.
     */
    val updateCallsViewModel: UpdateCallsViewModel by activityViewModels()

    private var _binding: V? = null

    abstract fun getClassSimpleName(): String?

    abstract fun getViewBinding(): V

    /**
     * The !! throws if read before onCreateView or after onDestroyView; callbacks that can outlive
     * the view should read bindingCanBeNull instead.
     */
    val binding get() = _binding!!

    val bindingCanBeNull get() = _binding

    /**
     * Read again on every resume and on destroyView, so replacing it in between makes
     * unregistration target the new value rather than the registered one.
     */
    open var updateUserInfoObserver: UpdateUserInPublisher.UpdateUserInfoObserver? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // getViewBinding receives neither inflater nor container, so the subclass must inflate on
        // its own.
        _binding = getViewBinding()
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Any restored state leads to an app restart rather than rebuilding this screen.
        if (savedInstanceState != null) {
            LogOutController.restartApp(requireContext())
        }
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The same restart check runs again once the view exists.
        if (savedInstanceState != null) {
            LogOutController.restartApp(requireContext())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Registration runs on every onResume, but unregistration happens only here, once per
        // view.
        unregisterUpdateUserObserver()
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        updateCallsViewModel.clearData()
    }

    override fun onResume() {
        super.onResume()
        setStatusBarColor()
        sendEventScreeName()
        registerUpdateUserObserver()
    }
    /**
     * Showing or hiding through a transaction does not resume the fragment, so the status bar
     * color is reapplied here.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            setStatusBarColor()
        }
    }

    open fun setStatusBarColor(){
        setWitheStatusBar()
    }

    /**
     * [sendEventScreeName]
     * This method sends the screen name event through [AnalyticsHelper]
     * Any other Fragment class must have its ScreenView in [ScreenViewName]
     * @see [ScreenViewName]
     * @see [AnalyticsHelper.sendEventScreenName]
     */
    fun sendEventScreeName() {
        getScreenViewName(getClassSimpleName())?.let {
            AnalyticsHelper.sendEventScreenName(it, this)
        }
    }

    private fun getScreenViewName(classSimPleName: String?): String? {
        val screenViewRes = ScreenViewName.getScreenViewRes(classSimPleName)
        // 0 means ScreenViewName has no entry for the class, and getString(0) would throw, so no
        // event is sent.
        return if (screenViewRes == 0) {
            null
        } else {
            getString(screenViewRes)
        }
    }

    /**
     * [registerUpdateUserObserver] registers the observer of user info change
     */
    private fun registerUpdateUserObserver() {
        UpdateUserInPublisher.registerObserver(updateUserInfoObserver)
    }

    /**
     * [unregisterUpdateUserObserver] unregister the observer of user info change
     */
    private fun unregisterUpdateUserObserver() {
        UpdateUserInPublisher.unregisterObserver(updateUserInfoObserver)
    }

    override fun showErrorWindow(reIntentRequest: ErrorAction) {
        // If the host is not a BaseAppCompatActivity, the request is dropped.
        if (isBaseAppCompatActivity()) {
            (activity as BaseAppCompatActivity).showErrorWindow(reIntentRequest)
        }
    }

    override fun dismissErrorWindows(key: String) {
        if (isBaseAppCompatActivity()) {
            (activity as BaseAppCompatActivity).dismissErrorWindows(key)
        }
    }

    companion object {
        /**
         * One shared key ties the retry window to the later success, so a passing retry dismisses
         * the window it came from.
         */
        private const val CHECK_UNIVERSITY_TOKEN_KEY = "CheckCyritroTokenKEY"
    }

    /**
     * Each retry calls this method again with the same callback, launching a new coroutine, until
     * success or session expiry.
     */
    fun checkCyritroToken(onSuccessNavigation: (universityToken: String) -> Unit) {
        lifecycleScope.launch {

            GetCyritroTokenUtil.getCyritroTokenWithFlow(
                onSuccessNavigation = { universityToken: String ->

                    dismissErrorWindows(CHECK_UNIVERSITY_TOKEN_KEY)

                    onSuccessNavigation(universityToken)

                }, onTokenExpired = { _ ->

                    showErrorWindow(
                        ErrorAction.createActionWithSessionExpired()
                    )

                }, onFailure = { error ->

                    showErrorWindow(
                        ErrorAction.createActionWithRetryNoBlock(
                            false, requestKey = CHECK_UNIVERSITY_TOKEN_KEY, errorBody = error.body, retryMethod = {

                                checkCyritroToken(onSuccessNavigation)

                            })
                    )

                })
        }
    }

}
