/*
 * Sends a service widget to an external browser, to a terms flow, or to an in-app web view
 * fragment. When the view is created, it reads a Details object from the navigation graph,
 * registers LiveData observers, requests the user data and sends a widget tap event. When the user
 * data arrives, manageFlow picks the route from contentEmitter and the user's accepted terms. Auth
 * methods first fetch web auth data, and its observer then navigates with the tokens. Errors go to
 * ServiceEventBus listeners and an error dialog.
 */
package net.cyritro.campusdigitalservices.presentation.ui.service

import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController

import com.cyritro.campusdigitaluiresources.utils.CampusDigitialRetrofitClient

import net.cyritro.campusdigitalanalytics.sendAnalyticsEvent.SendEventListener
import net.cyritro.campusdigitalanalytics.sendAnalyticsEvent.data.SendEventError
import net.cyritro.campusdigitalservices.data.model.user.UserSantanderBenefits
import net.cyritro.campusdigitalservices.data.response.WebAuthData
import net.cyritro.campusdigitalservices.databinding.CampusServiceFragmentBinding
import net.cyritro.campusdigitalservices.domain.error.GetWidgetWebAuthDataError
import net.cyritro.campusdigitalservices.domain.error.UserError
import net.cyritro.campusdigitalservices.presentation.common.BaseDataBindingFragment
import net.cyritro.campusdigitalservices.presentation.ui.service.listener.ServiceEventBus
import net.cyritro.campusdigitalservices.presentation.utils.LaunchUrlInBrowser
import net.cyritro.campusdigitalservices.templateinit.Details
import net.cyritro.campusdigitalservices.utils.UserObservable
import net.cyritro.campusdigitalservices.viewmodel.ShowWebViewServiceViewModel

class ServicesFragment : BaseDataBindingFragment<CampusServiceFragmentBinding>() {

    override fun getViewBinding(): CampusServiceFragmentBinding {
        return CampusServiceFragmentBinding.inflate(layoutInflater)
    }

    override fun getClassSimpleName(): String {
        return ServicesFragment::class.java.simpleName
    }

    /**
     * Lazy, so requireContext is only called once the view exists; the factory builds the view
     * model around a Retrofit client made from the application context.
     */
    private val viewModel: ShowWebViewServiceViewModel by lazy {
        ViewModelProvider(
            this, ShowWebViewServiceViewModel
                .ShowWebViewServiceViewModelFactory(
                    CampusDigitialRetrofitClient.getRetrofit(null, requireContext().applicationContext)
                )
        ).get(ShowWebViewServiceViewModel::class.java)
    }

    /**
     * Set only in the user-success observer just before manageFlow, so checkUser can rely on it
     * being initialized.
     */
    private lateinit var userInf: UserSantanderBenefits

    private var details: Details? = null

    /**
     * Derived from details.auth.byMeansOf for auth methods only and passed as navigation
     * arguments; they stay false otherwise.
     */
    private var hasInject = false
    private var hasHeadersGet = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Details must be loaded before the observers and getUserInf, because both the tap event's
        // webKey and every later route read it.
        getDetails()
        liveUserSantanderBenefits()
        liveWebAuthData()
        viewModel.getUserInf()
        viewModel.sendWidgetTapEvent(
            widgetKey = details?.webKey ?: "",
            context = requireContext(),
            sendEventListener = object : SendEventListener {
                override fun onError(error: SendEventError) {
                    // Only AccessDenied is forwarded, as a 401; other send failures are dropped.
                    if (error is SendEventError.AccessDenied)
                        ServiceEventBus.serviceErrorListener?.onGetWidgetWebAuthDataError(
                            GetWidgetWebAuthDataError.AccessDenied(401, "Access Denied")
                        )
                }
            }
        )
    }

    private fun getDetails() {
        val navHostFragment = NavHostFragment.findNavController(this@ServicesFragment)
        val arguments = navHostFragment.graph.arguments
        // Reads the default value of the KEY_DETAILS graph argument, not a per-navigation bundle;
        // the graph must define it, since the non-null cast throws when it is absent.
        details = arguments[KEY_DETAILS]?.defaultValue as Details
    }

    private fun liveUserSantanderBenefits() {

        viewModel.liveUserSantanderBenefits.observe(viewLifecycleOwner) {

            // Results other than GetUserSuccess are ignored and leave the flow waiting.
            when (it) {
                is UserObservable.UserResultSuccess.GetUserSuccess -> {
                    userInf = it.userSantanderBenefits
                    manageFlow()
                }
                else -> {}
            }
        }

        viewModel.liveUserSantanderBenefitsError.observe(viewLifecycleOwner) { userError ->
            ServiceEventBus.serviceErrorListener?.onUserError(userError as UserError)
        }
    }

    private fun liveWebAuthData() {
        viewModel.liveDataWidgetWebAuthData.observe(viewLifecycleOwner) { webAuthData ->
            if (webAuthData != null) {
                navigateToWebViewService(webAuthData)
            }
        }

        viewModel.liveDataWidgetWebAuthDataError.observe(viewLifecycleOwner) { error ->
            ServiceEventBus.serviceErrorListener?.onGetWidgetWebAuthDataError(error)

            // The dialog asks for logout only on AccessDenied; closing it navigates back through
            // the event bus.
            showErrorDialog(
                logoutNeeded = error is GetWidgetWebAuthDataError.AccessDenied
            ) {
                ServiceEventBus.navigationBackFromWebView?.backFromWebView(this@ServicesFragment)
            }
        }
    }

    private fun manageFlow() {
        // An "entity" emitter opens the service without any terms check.
        if (details?.contentEmitter == "entity") {
            openWeb()
        } else {
            checkUser()
        }
    }

    private fun checkUser() {
        // A null emitter falls back to "entity", which matches no branch here and so goes to
        // terms. For example, "bl" with terms accepted but no commercial consent falls through to
        // navigateToTermsFlow.
        when (details?.contentEmitter ?: "entity") {
            "uh" -> {
                if (userInf.userHasTerms()) {
                    openWeb()
                    return
                }
            }
            "bl" -> {
                if (userInf.userHasTerms() && userInf.userHasCommercial()) {
                    openWeb()
                    return
                }

            }
        }
        navigateToTermsFlow()
    }

    private fun navigateToTermsFlow() {
        val navController = findNavController()
        // The return route from terms back to this fragment is registered before the terms flow
        // starts.
        ServiceNavigation.addedNavigationFromTermsConditionToServiceFragment(navController)
        ServiceNavigation.navigateToTermsFlow(
            parentFragment = parentFragment,
            navController = navController,
            contentEmitter = details?.contentEmitter ?: "entity",
            widgetName = details?.title ?: ""
        )
    }

    private fun openWeb() {
        if (details?.urlType == "external") {
            // Details is non-null here because the urlType comparison succeeded; after the browser
            // opens, the service content is closed.
            LaunchUrlInBrowser.launch(details!!.redirectUrl, requireContext())
            ServiceEventBus.internalCloseServiceContentListener?.closeServiceContent(this)
        } else {
            prepareNavigationToWebViewFragment()
        }
    }

    private fun prepareNavigationToWebViewFragment() {
        if (details?.method == "auth" || details?.method == "auth-self-hosted") {

            // Get if hasInject or HeadersGet
            details?.let { detail ->
                detail.auth?.let {
                    hasInject = it.byMeansOf.contains("injection")
                    hasHeadersGet = it.byMeansOf.contains("header")
                }
            }

            // Self-hosted auth requests data in "campus" mode; plain auth passes null.
            val modeUse = if (details?.method == "auth-self-hosted") {
                "campus"
            } else {
                null
            }
            // With no webKey no request is made, so neither observer fires and nothing navigates.
            details?.webKey?.let { key -> viewModel.getWidgetWebAuthData(key, modeUse) }
        } else {
            // Non-auth methods navigate at once, so the token and jwe arguments are null and the
            // expiration is 0.
            navigateToWebViewService(null)
        }
    }

    private fun navigateToWebViewService(webAuthData: WebAuthData?) {
        // Arguments are positional in the generated directions, so their order must match the
        // graph's declaration.
        findNavController().navigate(
            ServicesFragmentDirections.actionServicesFragmentToWebViewServicesFragment(
                hasHeadersGet,
                hasInject,
                details?.title,
                webAuthData?.details?.entityToken?.accessToken,
                details?.authUrl,
                details?.redirectUrl,
                webAuthData?.details?.jwe,
                webAuthData?.details?.entityToken?.accessTokenExpiration ?: 0
            )
        )
    }

    companion object {
        /**
         * Name of the graph argument that getDetails reads.
         */
        const val KEY_DETAILS = "KEY_DETAILS"
    }
}
