/*
 * Host callbacks for the service flow: showServiceContent receives the fragment to display,
 * possibly null, and onFailure receives errors. It also inherits token-expiry and
 * terms-registration callbacks.
 */
package net.cyritro.campusdigitalservices.templateinit.listener

import androidx.fragment.app.Fragment
import net.cyritro.campusdigitalservices.domain.error.ShowServiceError
import net.cyritro.campusdigitalservices.presentation.common.TokenExpiredListener
import net.cyritro.campusdigitalservices.presentation.ui.termscondition.listener.TermsAndConditionRegisterStatusObserver

interface ShowServiceContentListener: TokenExpiredListener,  TermsAndConditionRegisterStatusObserver {
    fun showServiceContent(fragment: Fragment?)
    fun onFailure(error: ShowServiceError)
}
