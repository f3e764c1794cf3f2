/*
 * Keeps one process-wide slot for each of five terms-and-conditions callbacks, so screens can
 * reach them without passing references. Each save function overwrites its slot, so only the
 * latest registration of each kind is kept, and the public vars can also be set or read directly.
 * The object holds each callback until clearAllListeners runs or a new save replaces it.
 */
package net.cyritro.campusdigitalservices.presentation.ui.termscondition.listener

import net.cyritro.campusdigitalservices.presentation.common.TokenExpiredListener

object TermsConditionListenerEventBus {

    var termsAndConditionRegisterStatusObserver: TermsAndConditionRegisterStatusObserver? = null

    var closeTermsAndConditionListener: CloseTermsAndConditionListener? = null

    var termsConditionErrorListener: TermsConditionErrorListener? = null

    var termsConditionOpenWebViewListener: TermsConditionOpenWebViewListener? = null

    var tokenExpiredListener: TokenExpiredListener? = null

    fun saveFlowRegisterTermsConditionListener(termsAndConditionRegisterStatusObserver: TermsAndConditionRegisterStatusObserver) {
        this.termsAndConditionRegisterStatusObserver = termsAndConditionRegisterStatusObserver
    }

    fun saveCloseTermsAndConditionListener(closeTermsAndConditionListener: CloseTermsAndConditionListener) {
        this.closeTermsAndConditionListener = closeTermsAndConditionListener
    }

    fun saveTermsConditionErrorListener(termsConditionErrorListener: TermsConditionErrorListener) {
        this.termsConditionErrorListener = termsConditionErrorListener
    }

    fun saveTermsConditionOpenWebViewListener(termsConditionOpenWebViewListener: TermsConditionOpenWebViewListener) {
        this.termsConditionOpenWebViewListener = termsConditionOpenWebViewListener
    }

    fun saveTokenExpiredListener(tokenExpiredListener: TokenExpiredListener) {
        this.tokenExpiredListener = tokenExpiredListener
    }

    /**
     * Resets all five slots at once, so callers reading them afterwards get null and must handle
     * it.
     */
    fun clearAllListeners() {
        termsAndConditionRegisterStatusObserver = null
        closeTermsAndConditionListener = null
        termsConditionErrorListener = null
        termsConditionOpenWebViewListener = null
        tokenExpiredListener = null
    }
}
