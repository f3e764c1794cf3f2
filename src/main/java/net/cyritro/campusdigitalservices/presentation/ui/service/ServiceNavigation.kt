/*
 * Moves the user from the services screen into the terms-and-conditions flow and sets up the route
 * back to services. navigateToTermsFlow runs its steps in a fixed order: it releases back-press
 * handling on an enclosing web view container, sets the terms flow to end by opening a web view,
 * and maps the emitter code to a terms type. It then copies service listeners into the terms event
 * bus and navigates. All shared state sits in the TermsConditionNavigation and event-bus
 * singletons.
 */
package net.cyritro.campusdigitalservices.presentation.ui.service

import androidx.fragment.app.Fragment
import androidx.navigation.NavController

import net.cyritro.campusdigitalservices.R
import net.cyritro.campusdigitalservices.presentation.common.TokenExpiredListener
import net.cyritro.campusdigitalservices.presentation.ui.service.listener.ServiceEventBus
import net.cyritro.campusdigitalservices.presentation.ui.termscondition.CompleteProfileNavigationMode
import net.cyritro.campusdigitalservices.presentation.ui.termscondition.EndProfileNavigationMode
import net.cyritro.campusdigitalservices.presentation.ui.termscondition.LegalTermsType
import net.cyritro.campusdigitalservices.presentation.ui.termscondition.LegalTermsType.Companion.toOriginType
import net.cyritro.campusdigitalservices.presentation.ui.termscondition.TermsConditionNavigation
import net.cyritro.campusdigitalservices.presentation.ui.termscondition.listener.TermsConditionListenerEventBus
import net.cyritro.campusdigitalservices.presentation.utils.analytics.EventUserTermsAcceptedOrigin
import net.cyritro.campusdigitalservices.templateinit.listener.ShowServiceListenerEventBus

object ServiceNavigation {

    /**
     * These are the only emitter codes that getTypeByContentEmitter recognizes; any other string
     * maps to LegalTermsType.None.
     */
    private const val UH_CONTENT_EMITTER = "uh"
    private const val BL_CONTENT_EMITTER = "bl"

    /**
     * A null parentFragment only skips the back-press step. The analytics origin pairs the mapped
     * type's origin with the fixed string "widget" and widgetName.
     */
    fun navigateToTermsFlow(parentFragment: Fragment?, navController: NavController, contentEmitter: String, widgetName: String) {
        unRegisterBackPress(parentFragment)
        setNavigationMode()
        val type = getTypeByContentEmitter(contentEmitter)
        initServiceFlowListeners()

        val fragment = ServicesFragmentDirections.actionServicesFragmentToTermsConditionContainerFragment()
            .setContentEmitter(type)
            .setEventUserTermsAcceptedOriginParams(
                EventUserTermsAcceptedOrigin.EventUserTermsAcceptedOriginParams(
                    type.toOriginType(),
                    "widget",
                    widgetName
                )
            )

        navController.navigate(fragment)
    }

    /**
     * Matching is exact and case-sensitive: "bl" gives Financial, "uh" gives NoFinancial, and "BL"
     * gives None.
     */
    private fun getTypeByContentEmitter(contentEmitter: String) = when(contentEmitter){
        UH_CONTENT_EMITTER -> LegalTermsType.NoFinancial
        BL_CONTENT_EMITTER -> LegalTermsType.Financial
        else -> LegalTermsType.None
    }

    private fun setNavigationMode() {
        TermsConditionNavigation.setEndProfileNavigationMode(
            EndProfileNavigationMode.NAVIGATE_TO_OPEN_WEB_VIEW
        )
        TermsConditionNavigation.setCompleteProfileNavigationMode(
            CompleteProfileNavigationMode.NAVIGATE_TO_OPEN_WEB_VIEW
        )
        TermsConditionNavigation.setNeedOpenWeb()
    }

    /**
     * Listeners are read from ShowServiceListenerEventBus at call time, so they must already be
     * registered there. The token-expired listener is saved only when ServiceEventBus holds one.
     */
    private fun initServiceFlowListeners() {
        TermsConditionListenerEventBus.saveCloseTermsAndConditionListener(ShowServiceListenerEventBus.getCloseTermsAndConditionListener())
        TermsConditionListenerEventBus.saveFlowRegisterTermsConditionListener(ShowServiceListenerEventBus.getTermsStatusObserver())
        TermsConditionListenerEventBus.saveTermsConditionErrorListener(ShowServiceListenerEventBus.getTermsConditionErrorListener())
        TermsConditionListenerEventBus.saveTermsConditionOpenWebViewListener(ShowServiceListenerEventBus.getTermsConditionOpenWebViewListener())
        findTokenExpiredListener()?.let {
            TermsConditionListenerEventBus.saveTokenExpiredListener(it)
        }
    }

    /**
     * This only acts when the grandparent fragment is a WebViewServiceContainerFragment; a null
     * parent or any other type is skipped.
     */
    private fun unRegisterBackPress(parentFragment: Fragment?) {
        if (parentFragment?.parentFragment is WebViewServiceContainerFragment) {
            (parentFragment.parentFragment as WebViewServiceContainerFragment).unRegisterBackPress()
        }
    }

    /**
     * The callback captures navController, so the navigation back to services runs on that
     * controller whenever the listener fires.
     */
    fun addedNavigationFromTermsConditionToServiceFragment(navController: NavController) {
        ShowServiceListenerEventBus.addTermsConditionOpenWebViewListener {
            navController.navigate(R.id.action_termsConditionContainerFragment_to_servicesFragment)
        }
    }

    /**
     * This returns whatever ServiceEventBus holds at the moment of the call, which may be null.
     */
    fun findTokenExpiredListener(): TokenExpiredListener? {
        return ServiceEventBus.tokenExpiredListener
    }
}
