package net.cyritro.campusdigitalservices.presentation.ui.service.listener

import com.cyritro.campusdigitaluiresources.view.cdwebview.NavigationBackFromWebView

import net.cyritro.campusdigitalservices.presentation.common.TokenExpiredListener

/**
 * BUS to obtain events from Web service
 */
object ServiceEventBus {
    /**
     * Each slot holds one listener for the whole process: saving replaces the previous one, and
     * references are kept until replaced or cleared. Readers use null-safe calls, so an empty slot
     * means the event is ignored.
     */
    var internalCloseServiceContentListener: InternalCloseServiceContentListener? = null
    var serviceErrorListener: ServiceErrorListener? = null
    var navigationBackFromWebView: NavigationBackFromWebView? = null
    var tokenExpiredListener: TokenExpiredListener? = null

    /**
     * Save service error handler to give it responsibility for listening the actions
     * @param serviceErrorListener interface of ServiceErrorListener
     */
    fun saveServiceErrorListenerListener(serviceErrorListener: ServiceErrorListener) {
        this.serviceErrorListener = serviceErrorListener
    }

    /**
     * Save navigation back from WebView handler to give it responsibility for listening the actions
     * @param navigationBackFromWebView interface of NavigationBackFromWebView
     */
    fun saveNavigationBackFromWebView(navigationBackFromWebView: NavigationBackFromWebView) {
        this.navigationBackFromWebView = navigationBackFromWebView
    }

    /**
     * Save token expiration handler to give it responsibility for listening the actions
     * @param tokenExpiredListener interface of TokenExpiredListener
     */
    fun saveTokenExpiredListener(tokenExpiredListener: TokenExpiredListener) {
        this.tokenExpiredListener = tokenExpiredListener
    }

    /**
     * Save want close service content from WebView handler to give it responsibility for listening the actions
     * @param internalCloseServiceContentListener interface of InternalCloseServiceContentListener
     */
    fun saveInternalCloseServiceContentListener(internalCloseServiceContentListener: InternalCloseServiceContentListener) {
        this.internalCloseServiceContentListener = internalCloseServiceContentListener
    }

    /**
     * Clear the error, back navigation and token expiration listeners
     */
    fun clearAllListeners() {
        // internalCloseServiceContentListener keeps its value across this call.
        this.serviceErrorListener = null
        this.navigationBackFromWebView = null
        this.tokenExpiredListener = null
    }
}
