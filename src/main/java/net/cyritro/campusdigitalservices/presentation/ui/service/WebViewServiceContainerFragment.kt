package net.cyritro.campusdigitalservices.presentation.ui.service

import android.os.Bundle
import android.view.View

import androidx.activity.OnBackPressedCallback
import androidx.navigation.NavArgument
import androidx.navigation.fragment.NavHostFragment

import com.cyritro.campusdigitaluiresources.view.cdwebview.NavigationBackFromWebView

import net.cyritro.campusdigitalservices.R
import net.cyritro.campusdigitalservices.databinding.CampusServiceWebviewServiceContainerBinding
import net.cyritro.campusdigitalservices.presentation.common.BaseDataBindingFragment
import net.cyritro.campusdigitalservices.presentation.common.TokenExpiredListener
import net.cyritro.campusdigitalservices.presentation.ui.service.listener.InternalCloseServiceContentListener
import net.cyritro.campusdigitalservices.presentation.ui.service.listener.ServiceErrorListener
import net.cyritro.campusdigitalservices.presentation.ui.service.listener.ServiceEventBus
import net.cyritro.campusdigitalservices.templateinit.Details

/**
 * Fragment that uses WebViewServicesFragment to display web content passing arguments
 */
class WebViewServiceContainerFragment :
    BaseDataBindingFragment<CampusServiceWebviewServiceContainerBinding>() {


    /**
     * Intercepts the action of hardware back of the device
     */
    private var callbackPress: OnBackPressedCallback? = null

    /**
     * Stays null when the fragment is created without newInstance, and is then passed on as a null
     * default.
     */
    private var details: Details? = null

    companion object {
        fun newInstance(details: Details): WebViewServiceContainerFragment {
            val fragment = WebViewServiceContainerFragment()
            val args = Bundle()
            // This key must match the one read in getDetails and the argument name added to the
            // nested graph in setFirstNavigation.
            args.putParcelable("KEY_DETAILS", details)
            fragment.arguments = args
            return fragment
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before setFirstNavigation, which passes this value to the nested graph.
        details = getDetails()
        setFirstNavigation()
        registerBackPress()
    }

    /**
     * Eliminamos el callback de la pulsación del botón de retroceso del dispositivo
     */
    fun unRegisterBackPress() {
        // Null-safe, so calling this before registerBackPress, or twice, does nothing.
        callbackPress?.isEnabled = false
        callbackPress?.remove()
    }

    /**
     * Register the hardware back press button listener.
     * We replace the normal behavior. We call the registered backFromWebView handler
     */
    private fun registerBackPress() {
        // Created enabled, so it takes precedence over the activity's default back handling while
        // the view exists.
        callbackPress = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Handles only one press: after it is disabled and removed, the next back press
                // falls through to the dispatcher's other callbacks. With no handler saved on
                // ServiceEventBus this press does nothing visible.
                this.isEnabled = false
                ServiceEventBus.navigationBackFromWebView?.backFromWebView(this@WebViewServiceContainerFragment)
                this.remove()
            }

        }
        // Tied to viewLifecycleOwner, so the dispatcher drops the callback when this view is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            callbackPress!!
        )

    }

    /**
     * Save your handler to detect services errors
     * @param newErrorListener ServiceErrorListener object to handle errors
     */
    fun setServiceErrorListener(newErrorListener: ServiceErrorListener): WebViewServiceContainerFragment {
        // Listeners go to the process-wide ServiceEventBus, so the last setter call replaces any
        // earlier listener. Returns this for chaining.
        ServiceEventBus.saveServiceErrorListenerListener(newErrorListener)
        return this
    }

    /**
     * Save your handler to listen how to do navigation back from WebView service
     * @param newNavigationBackFromWebView Interface object to handle back navigation from WebView
     */
    fun setNavigationBackFromWebView(newNavigationBackFromWebView: NavigationBackFromWebView): WebViewServiceContainerFragment {
        ServiceEventBus.saveNavigationBackFromWebView(newNavigationBackFromWebView)
        return this
    }

    /**
     * Save your handler to listen how to catch token expiration
     * @param tokenExpiredListener Interface object to handle token expiration
     */
    fun setTokenExpiredListener(tokenExpiredListener: TokenExpiredListener): WebViewServiceContainerFragment {
        ServiceEventBus.saveTokenExpiredListener(tokenExpiredListener)
        return this
    }

    /**
     * Save your handler to listen how to close the actual WebView service
     * @param internalCloseServiceContentListener Interface object to handle WebView service content close action
     */
    fun setInternalCloseServiceContentListener(internalCloseServiceContentListener: InternalCloseServiceContentListener): WebViewServiceContainerFragment {
        ServiceEventBus.saveInternalCloseServiceContentListener(
            internalCloseServiceContentListener
        )
        return this
    }

    /**
     * Passes the details to the nested navigation graph as a default argument
     */
    private fun setFirstNavigation() {
        // Needs the inflated view, which is why it runs from onViewCreated. The cast throws if the
        // child at this id is not a NavHostFragment.
        val fragmentNav =
            this.childFragmentManager.findFragmentById(R.id.web_view_content_fragment) as NavHostFragment

        // Added as a graph-level default, so the start destination receives the details without an
        // explicit navigate call.
        fragmentNav.navController.graph.addArgument(
            "KEY_DETAILS",
            NavArgument.Builder().setDefaultValue(this.details).build()
        )
    }

    override fun getViewBinding(): CampusServiceWebviewServiceContainerBinding {
        return CampusServiceWebviewServiceContainerBinding.inflate(layoutInflater)
    }


    override fun getClassSimpleName(): String? {
        return WebViewServiceContainerFragment::class.simpleName
    }

    private fun getDetails(): Details? {
        return arguments?.getParcelable<Details>("KEY_DETAILS")
    }

}
