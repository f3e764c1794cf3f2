/*
 * Drives the terms-and-conditions flow between the terms screen, complete profile, end complete
 * profile and the web screens, and decides how each finishing step leaves the flow. Shared state
 * lives in this object: two mode fields and the needOpenWeb flag. A caller sets a mode while
 * navigating forward, and completeNavigation or endCompleteProfileNavigation reads it when that
 * screen finishes and then resets it to CLOSE_TERMS_CONDITION_CONTAINER. Each finish either opens
 * a web view through a TermsConditionListenerEventBus listener or closes the container. The
 * trigger type and the analytics origin params are kept as default values of NavGraph arguments,
 * so fragments can read them back from their controller's graph.
 */
package net.cyritro.campusdigitalservices.presentation.ui.termscondition

import androidx.fragment.app.Fragment
import androidx.navigation.NavArgument
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment

import net.cyritro.campusdigitalservices.R
import net.cyritro.campusdigitalservices.presentation.ui.menu.LegalConditionSubMenuOptionItem
import net.cyritro.campusdigitalservices.presentation.ui.termscondition.listener.TermsConditionListenerEventBus
import net.cyritro.campusdigitalservices.presentation.utils.analytics.EventUserTermsAcceptedOrigin

object TermsConditionNavigation {

    /**
     * The save and find methods for each value must use the same key, or the find returns null.
     */
    private const val TRIGGER_REGISTER_TYPE_KEY = "triggerRegisterType"
    private const val EVENT_USER_TERMS_ACCEPTED_ORIGIN_KEY = "EVENT_USER_TERMS_ACCEPTED_ORIGIN_KEY"
    /**
     * Only setNeedOpenWeb assigns this, and nothing in this object clears it; while it is false,
     * every finishing path closes the container instead of opening a web view.
     */
    private var needOpenWeb = false

    /**
     * Read by endCompleteProfileNavigation and reset to this default after each use and on every
     * close.
     */
    private var endProfileNavigationMode: EndProfileNavigationMode =
        EndProfileNavigationMode.CLOSE_TERMS_CONDITION_CONTAINER

    /**
     * Read by completeNavigation and reset to this default after each use; closing the container
     * does not reset this one.
     */
    private var completeProfileNavigationMode: CompleteProfileNavigationMode =
        CompleteProfileNavigationMode.CLOSE_TERMS_CONDITION_CONTAINER

    fun closeTermsConditionContainer(fragment: Fragment, navController: NavController) {
        // Inclusive pop, so termsConditionsFragment itself also leaves the back stack, along with
        // everything above it.
        navController.popBackStack(R.id.termsConditionsFragment, true)
        resetEndProfileNavigationMode()
        // With no close listener registered, the elvis branch falls back to a system back press on
        // the hosting activity.
        TermsConditionListenerEventBus.closeTermsAndConditionListener?.onCloseTermsAndCondition(
            fragment
        ) ?: run {
            fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    fun termsConditionNavigateToTermsWeb(
        navController: NavController,
        legalConditionSubMenuOptionItem: LegalConditionSubMenuOptionItem
    ) =
        navController.navigate(
            TermsConditionsFragmentDirections.actionTermsConditionsFragmentToTermsWebFragment()
                .setLegalOption(legalConditionSubMenuOptionItem)
        )

    fun termsConditionNavigateToCompleteProfile(
        modeCompleteProfileNavigationMode: CompleteProfileNavigationMode,
        navController: NavController
    ) {
        // Stored before navigating so that completeNavigation knows how to finish once the profile
        // screen is done.
        setCompleteProfileNavigationMode(modeCompleteProfileNavigationMode)
        navController.navigate(TermsConditionsFragmentDirections.actionTermsConditionsFragmentToCompleteProfileFragment())
    }

    fun termsConditionNavigateToEndCompleteProfile(
        endProfileNavigationMode: EndProfileNavigationMode,
        navController: NavController
    ) {
        // Stored before navigating so that endCompleteProfileNavigation knows how to finish.
        setEndProfileNavigationMode(endProfileNavigationMode)
        navController.navigate(TermsConditionsFragmentDirections.actionTermsConditionsFragmentToEndCompleteProfileFragment())
    }

    fun termsConditionNavigateToCarrouselBannerWebView(
        fragment: Fragment,
        navController: NavController
    ) {
        // A web view opens only when the flag is set and a web listener is registered; in every
        // other case the container closes.
        if (needOpenWeb) {
            if (TermsConditionListenerEventBus.termsConditionOpenWebViewListener != null) {
                TermsConditionListenerEventBus.termsConditionOpenWebViewListener?.onOpenWeb(
                    fragment
                )
            } else {
                closeTermsConditionContainer(fragment, navController)
            }
        } else {
            closeTermsConditionContainer(fragment, navController)
        }
    }

    fun completeNavigation(fragment: Fragment, navController: NavController) {
        // Example: with NAVIGATE_TO_END_PROFILE it moves on to end complete profile and skips
        // onFinishedRegister; with either of the two other modes it opens the web view or closes,
        // then reports that registration finished.
        when (completeProfileNavigationMode) {
            CompleteProfileNavigationMode.CLOSE_TERMS_CONDITION_CONTAINER,
            CompleteProfileNavigationMode.NAVIGATE_TO_OPEN_WEB_VIEW -> {
                if (needOpenWeb) {
                    if (TermsConditionListenerEventBus.termsConditionOpenWebViewListener != null) {
                        TermsConditionListenerEventBus.termsConditionOpenWebViewListener
                            ?.onOpenWeb(fragment)
                    } else {
                        closeTermsConditionContainer(fragment, navController)
                    }
                } else {
                    closeTermsConditionContainer(fragment, navController)
                }
                TermsConditionListenerEventBus.termsAndConditionRegisterStatusObserver
                    ?.onFinishedRegister()
            }

            CompleteProfileNavigationMode.NAVIGATE_TO_END_PROFILE -> completeProfileNavigateToEndCompleteProfile(
                navController
            )

            else -> {}
        }
        // Runs after every branch, so the next pass through complete profile starts again from the
        // close default.
        resetCompleteProfileNavigationMode()
    }

    private fun completeProfileNavigateToEndCompleteProfile(navController: NavController) =
        navController.navigate(CompleteProfileFragmentDirections.actionCompleteProfileFragmentToEndCompleteProfileFragment())

    fun endCompleteProfileToThanYouPageWeb(
        navController: NavController,
        argUrl: String,
        argTitle: String?
    ) =
        navController.navigate(
            EndCompleteProfileFragmentDirections.actionEndCompleteProfileFragmentToThanYouPageWebFragment(
                argUrl,
                argTitle
            )
        )

    fun endCompleteProfileNavigation(fragment: Fragment, navController: NavController) {
        // Same web-or-close rule as completeNavigation, but this branch sends no
        // onFinishedRegister callback; NAVIGATE_TO_SETTING_SELECTION goes to the menu graph
        // instead.
        when (endProfileNavigationMode) {
            EndProfileNavigationMode.CLOSE_TERMS_CONDITION_CONTAINER,
            EndProfileNavigationMode.NAVIGATE_TO_OPEN_WEB_VIEW -> {
                if (needOpenWeb) {
                    if (TermsConditionListenerEventBus.termsConditionOpenWebViewListener != null) {
                        TermsConditionListenerEventBus.termsConditionOpenWebViewListener
                            ?.onOpenWeb(fragment)
                    } else {
                        closeTermsConditionContainer(fragment, navController)
                    }
                } else {
                    closeTermsConditionContainer(fragment, navController)
                }
            }

            EndProfileNavigationMode.NAVIGATE_TO_SETTING_SELECTION -> endCompleteProfileToMenuSelection(
                navController
            )

            else -> {}
        }
        resetEndProfileNavigationMode()
    }

    fun openCarrouselWebView(url: String, navController: NavController) {
        // Picks the action that belongs to the current screen; when the current destination is
        // null or is none of the three, nothing happens.
        if (navController.currentDestination?.id == R.id.termsConditionsFragment) {
            navController.navigate(
                TermsConditionsFragmentDirections.actionTermsConditionsFragmentToCarouselBannerWebView(
                    url
                )
            )
        } else if (navController.currentDestination?.id == R.id.completeProfileFragment) {
            navController.navigate(
                CompleteProfileFragmentDirections.actionCompleteProfileFragmentToCarouselBannerWebView(
                    url
                )
            )
        } else if (navController.currentDestination?.id == R.id.endCompleteProfileFragment) {
            navController.navigate(
                EndCompleteProfileFragmentDirections.actionEndCompleteProfileFragmentToCarouselBannerWebView(
                    url
                )
            )
        }
    }

    fun findTokenExpiredListener() = TermsConditionListenerEventBus.tokenExpiredListener

    fun setEndProfileNavigationMode(mode: EndProfileNavigationMode) {
        endProfileNavigationMode = mode
    }

    private fun resetEndProfileNavigationMode() {
        endProfileNavigationMode = EndProfileNavigationMode.CLOSE_TERMS_CONDITION_CONTAINER
    }


    fun setCompleteProfileNavigationMode(mode: CompleteProfileNavigationMode) {
        completeProfileNavigationMode = mode
    }

    private fun resetCompleteProfileNavigationMode() {
        completeProfileNavigationMode = CompleteProfileNavigationMode.CLOSE_TERMS_CONDITION_CONTAINER
    }

    private fun endCompleteProfileToMenuSelection(navController: NavController) =
        navController.navigate(EndCompleteProfileFragmentDirections.actionEndCompleteProfileFragmentToCampusDigitalServicesNavGraphMenu())

    /**
     * findTriggerRegisterType reads NavController.graph, so a value saved on any other graph
     * cannot be found there.
     */
    fun saveTriggerRegisterType(
        navGraph: NavGraph,
        legalTermsType: LegalTermsType
    ) = navGraph.addArgument(
        TRIGGER_REGISTER_TYPE_KEY,
        NavArgument.Builder().setDefaultValue(legalTermsType).build()
    )

    /**
     * Returns null when the argument is missing or when its default value is not a LegalTermsType.
     */
    fun findTriggerRegisterType(fragment: Fragment): LegalTermsType? =
        NavHostFragment.findNavController(fragment).graph.arguments[TRIGGER_REGISTER_TYPE_KEY]
            ?.defaultValue as? LegalTermsType

    fun saveEventUserTermsAcceptedOriginParams(
        navGraph: NavGraph,
        eventUserTermsAcceptedOriginParams: EventUserTermsAcceptedOrigin.EventUserTermsAcceptedOriginParams
    ) = navGraph.addArgument(
        EVENT_USER_TERMS_ACCEPTED_ORIGIN_KEY,
        NavArgument.Builder().setDefaultValue(eventUserTermsAcceptedOriginParams).build()
    )

    /**
     * Returns null when the argument is missing or holds another type.
     */
    fun findEventUserTermsAcceptedOriginParams(fragment: Fragment): EventUserTermsAcceptedOrigin.EventUserTermsAcceptedOriginParams? =
        NavHostFragment.findNavController(fragment).graph.arguments[EVENT_USER_TERMS_ACCEPTED_ORIGIN_KEY]
            ?.defaultValue as? EventUserTermsAcceptedOrigin.EventUserTermsAcceptedOriginParams

    fun setNeedOpenWeb() {
        needOpenWeb = true
    }
}
