/*
 * Holds process-wide listener singletons for the service flow and exposes them to service,
 * terms-and-conditions and web-view screens as the interfaces each expects.
 * setShowWebViewServiceListener must run before getTermsConditionErrorListener,
 * getTermsStatusObserver or getServiceErrorListener, which otherwise throw IllegalStateException.
 * Its error adapter routes registration, widget auth-data and user errors to the host's onFailure.
 * A single CloseServiceContentListenerMiddle plays four roles and is built lazily with a default
 * that presses back on the fragment's activity. Back navigation and terms close tear everything
 * down through removeAllServiceListener, which also clears ServiceEventBus and
 * TermsConditionListenerEventBus, whereas closeServiceContent only closes and keeps listeners
 * registered.
 */
package net.cyritro.campusdigitalservices.templateinit.listener

import androidx.fragment.app.Fragment
import com.cyritro.campusdigitaluiresources.view.cdwebview.NavigationBackFromWebView
import net.cyritro.campusdigitalservices.domain.error.GetWidgetWebAuthDataError
import net.cyritro.campusdigitalservices.domain.error.ShowServiceError
import net.cyritro.campusdigitalservices.domain.error.UserError
import net.cyritro.campusdigitalservices.presentation.ui.service.listener.InternalCloseServiceContentListener
import net.cyritro.campusdigitalservices.presentation.ui.service.listener.ServiceErrorListener
import net.cyritro.campusdigitalservices.presentation.ui.service.listener.ServiceEventBus
import net.cyritro.campusdigitalservices.presentation.ui.termscondition.listener.CloseTermsAndConditionListener
import net.cyritro.campusdigitalservices.presentation.ui.termscondition.listener.TermsAndConditionRegisterStatusObserver
import net.cyritro.campusdigitalservices.presentation.ui.termscondition.listener.TermsConditionErrorListener
import net.cyritro.campusdigitalservices.presentation.ui.termscondition.listener.TermsConditionListenerEventBus
import net.cyritro.campusdigitalservices.presentation.ui.termscondition.listener.TermsConditionOpenWebViewListener

object ShowServiceListenerEventBus {
    private var closeServiceContentListenerMiddle: CloseServiceContentListenerMiddle? = null
    private var showServiceContentListener: ShowServiceContentListener? = null
    private var serviceErrorListenerMiddle: ServiceErrorListenerMiddle? = null

    /**
     * This and the next two getters share one lazy init, so all three return the same closer until
     * it is replaced or cleared.
     */
    fun getCloseTermsAndConditionListener(): CloseTermsAndConditionListener {
        if (closeServiceContentListenerMiddle == null) {
            closeServiceContentListenerMiddle = buildCloseServiceContentListener()
        }
        return checkNotNull(closeServiceContentListenerMiddle)
    }

    fun getNavigationBackFromWebView(): NavigationBackFromWebView {
        if (closeServiceContentListenerMiddle == null) {
            closeServiceContentListenerMiddle = buildCloseServiceContentListener()
        }
        return checkNotNull(closeServiceContentListenerMiddle)
    }

    fun getInternalCloseServiceContentListener(): InternalCloseServiceContentListener {
        if (closeServiceContentListenerMiddle == null) {
            closeServiceContentListenerMiddle = buildCloseServiceContentListener()
        }
        return checkNotNull(closeServiceContentListenerMiddle)
    }

    private fun buildCloseServiceContentListener(): CloseServiceContentListenerMiddle {
        return CloseServiceContentListenerMiddle(
            object : CloseServiceContentListener {
                override fun onCloseServiceContent(fragment: Fragment) {
                    // Default close behaviour delegates to the activity's back dispatcher, so
                    // registered back callbacks or the default back handling run.
                    fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
                }
            }
        )
    }


    /**
     * Replaces the closer outright and drops any open-web callback added to the previous one, so
     * call this before addTermsConditionOpenWebViewListener.
     */
    fun setCloseServiceContentListener(listener: CloseServiceContentListener) {
        closeServiceContentListenerMiddle =
            CloseServiceContentListenerMiddle(listener)
    }

    /**
     * Keeps the host listener as the terms status observer and wraps it in a fresh error adapter.
     */
    fun setShowWebViewServiceListener(listener: ShowServiceContentListener) {
        this.showServiceContentListener = listener
        this.serviceErrorListenerMiddle = ServiceErrorListenerMiddle(listener)
    }

    fun getTermsConditionErrorListener(): TermsConditionErrorListener {
        return checkNotNull(serviceErrorListenerMiddle)
    }

    fun getTermsStatusObserver(): TermsAndConditionRegisterStatusObserver {
        // Returns the host listener itself, which is a TermsAndConditionRegisterStatusObserver
        // through ShowServiceContentListener.
        return checkNotNull(showServiceContentListener)
    }

    fun getServiceErrorListener(): ServiceErrorListener {
        return checkNotNull(serviceErrorListenerMiddle)
    }

    fun addTermsConditionOpenWebViewListener(onCloseTermsAndCondition: () -> Unit) {
        // Has no effect while no closer exists, because of the safe call.
        closeServiceContentListenerMiddle?.toOpenWebViewListener = onCloseTermsAndCondition
    }

    fun getTermsConditionOpenWebViewListener(): TermsConditionOpenWebViewListener {
        // Does not build a default closer, unlike the first three getters, so it throws when none
        // is set.
        return checkNotNull(closeServiceContentListenerMiddle)
    }

    fun removeAllServiceListener() {
        showServiceContentListener = null
        serviceErrorListenerMiddle = null
        closeServiceContentListenerMiddle = null

        // Teardown reaches beyond this object: the service and terms buses are emptied as well.
        ServiceEventBus.clearAllListeners()
        TermsConditionListenerEventBus.clearAllListeners()
    }

    private class ServiceErrorListenerMiddle constructor(
        private val showServiceListener: ShowServiceContentListener
    ) : TermsConditionErrorListener, ServiceErrorListener {
        override fun onRegisterFailure(error: UserError) {
            showServiceListener.onFailure(error as ShowServiceError)
        }

        override fun onGetWidgetWebAuthDataError(error: GetWidgetWebAuthDataError) {
            // Every error type is cast to ShowServiceError because the host's onFailure accepts
            // only that type.
            showServiceListener.onFailure(error as ShowServiceError)
        }

        override fun onUserError(error: UserError) {
            showServiceListener.onFailure(error as ShowServiceError)
        }
    }

    internal class CloseServiceContentListenerMiddle(
        private val closeServiceContentListener: CloseServiceContentListener
    ) : NavigationBackFromWebView, CloseTermsAndConditionListener, InternalCloseServiceContentListener,
        TermsConditionOpenWebViewListener {

        /**
         * Optional override for onOpenWeb, set through addTermsConditionOpenWebViewListener and
         * lost whenever the closer is replaced or cleared.
         */
        var toOpenWebViewListener: (() -> Unit)? = null

        /**
         * Closes without teardown, so the getters keep returning the same instances afterwards.
         */
        override fun closeServiceContent(fragment: Fragment) {
            closeServiceContentListener.onCloseServiceContent(fragment)
        }

        override fun backFromWebView(fragment: Fragment) {
            closeServiceContentListener.onCloseServiceContent(fragment)
            // Teardown runs after the close callback, so a custom listener still sees live
            // registrations while it handles the close.
            removeAllServiceListener()
        }

        override fun onCloseTermsAndCondition(fragment: Fragment) {
            closeServiceContentListener.onCloseServiceContent(fragment)
            removeAllServiceListener()
        }

        override fun onOpenWeb(fragment: Fragment) {
            // Uses the added open-web callback if one is set; otherwise this behaves like a terms
            // close, including teardown.
            if (toOpenWebViewListener != null) {
                toOpenWebViewListener?.invoke()
            } else {
                onCloseTermsAndCondition(fragment)
            }
        }
    }
}
