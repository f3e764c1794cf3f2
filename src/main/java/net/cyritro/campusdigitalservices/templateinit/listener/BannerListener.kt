/*
 * Callback contract for a banner flow: it receives the content fragment, which may be null, or a
 * ShowServiceError, and inherits token-expiry and terms-registration callbacks.
 */
package net.cyritro.campusdigitalservices.templateinit.listener

import androidx.fragment.app.Fragment
import net.cyritro.campusdigitalservices.domain.error.ShowServiceError
import net.cyritro.campusdigitalservices.presentation.common.TokenExpiredListener
import net.cyritro.campusdigitalservices.presentation.ui.termscondition.listener.TermsAndConditionRegisterStatusObserver

interface BannerListener: TokenExpiredListener,  TermsAndConditionRegisterStatusObserver {
    fun onShowBannerContent(fragment: Fragment?)
    fun onFailure(error: ShowServiceError)
}
