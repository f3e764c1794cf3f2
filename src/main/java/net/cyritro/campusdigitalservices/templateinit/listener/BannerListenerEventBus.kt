/*
 * Keeps process-wide listener singletons for the banner flow and hands them to
 * terms-and-conditions and web-view screens as the interfaces those screens expect. A host
 * registers a BannerListener first; getTermsConditionErrorListener then forwards registration
 * failures to its onFailure. One CloseBannerContentListenerMiddle serves the close,
 * back-from-web-view and open-web roles. It is built lazily with a default that presses back on
 * the fragment's activity unless the host sets its own. Closing or navigating back calls
 * removeBannerListener, which drops all three fields and clears the terms event bus, so the
 * checkNotNull getters throw until listeners are set again.
 */
package net.cyritro.campusdigitalservices.templateinit.listener

import androidx.fragment.app.Fragment
import com.cyritro.campusdigitaluiresources.view.cdwebview.NavigationBackFromWebView
import net.cyritro.campusdigitalservices.domain.error.ShowServiceError
import net.cyritro.campusdigitalservices.domain.error.UserError
import net.cyritro.campusdigitalservices.presentation.ui.termscondition.listener.CloseTermsAndConditionListener
import net.cyritro.campusdigitalservices.presentation.ui.termscondition.listener.TermsConditionErrorListener
import net.cyritro.campusdigitalservices.presentation.ui.termscondition.listener.TermsConditionListenerEventBus
import net.cyritro.campusdigitalservices.presentation.ui.termscondition.listener.TermsConditionOpenWebViewListener

object BannerListenerEventBus {
    private var closeBannerContentListenerMiddle: CloseBannerContentListenerMiddle? = null
    private var bannerListener: BannerListener? = null
    private var bannerErrorListenerMiddle: BannerErrorListenerMiddle? = null

    fun getCloseTermsAndConditionListener(): CloseTermsAndConditionListener {
        if (closeBannerContentListenerMiddle == null) {
            closeBannerContentListenerMiddle = buildCloseBannerContentListener()
        }
        // Lazily creates the default closer; getNavigationBackFromWebView returns this same
        // instance.
        return checkNotNull(closeBannerContentListenerMiddle)
    }

    fun getNavigationBackFromWebView(): NavigationBackFromWebView {
        if (closeBannerContentListenerMiddle == null) {
            closeBannerContentListenerMiddle = buildCloseBannerContentListener()
        }
        return checkNotNull(closeBannerContentListenerMiddle)
    }

    fun addTermsConditionOpenWebViewListener(onCloseTermsAndCondition: () -> Unit) {
        // Safe call: this has no effect while no closer exists, so a getter or
        // setCloseBannerContentListener must run first.
        closeBannerContentListenerMiddle?.toOpenWebViewListener = onCloseTermsAndCondition
    }

    fun getTermsConditionOpenWebViewListener(): TermsConditionOpenWebViewListener {
        // Unlike the getters above, this builds nothing and throws IllegalStateException when no
        // closer exists.
        return checkNotNull(closeBannerContentListenerMiddle)
    }


    private fun buildCloseBannerContentListener(): CloseBannerContentListenerMiddle {
        return CloseBannerContentListenerMiddle(
            object : CloseBannerContentListener {
                override fun onCloseBannerContent(fragment: Fragment) {
                    fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
                }
            }
        )
    }


    /**
     * Replaces any existing closer, which discards an open-web callback added to the previous one.
     */
    fun setCloseBannerContentListener(listener: CloseBannerContentListener) {
        closeBannerContentListenerMiddle =
            CloseBannerContentListenerMiddle(listener)
    }

    fun setBannerListener(listener: BannerListener) {
        this.bannerListener = listener
        this.bannerErrorListenerMiddle = BannerErrorListenerMiddle(listener)
    }

    fun getTermsConditionErrorListener(): TermsConditionErrorListener {
        return checkNotNull(bannerErrorListenerMiddle)
    }

    fun removeBannerListener() {
        bannerListener = null
        bannerErrorListenerMiddle = null
        closeBannerContentListenerMiddle = null

        TermsConditionListenerEventBus.clearAllListeners()
    }

    private class BannerErrorListenerMiddle constructor(
        private val bannerListener: BannerListener
    ) : TermsConditionErrorListener {
        override fun onRegisterFailure(error: UserError) {
            // Forwards the error to the host, cast to ShowServiceError because
            // BannerListener.onFailure accepts only that type.
            bannerListener.onFailure(error as ShowServiceError)
        }
    }

    internal class CloseBannerContentListenerMiddle(
        private val closeBannerContentListener: CloseBannerContentListener
    ) : NavigationBackFromWebView, CloseTermsAndConditionListener,
        TermsConditionOpenWebViewListener {

        var toOpenWebViewListener: (() -> Unit)? = null

        override fun backFromWebView(fragment: Fragment) {
            closeBannerContentListener.onCloseBannerContent(fragment)
            // The close runs before teardown, and teardown also drops this instance together with
            // its open-web callback.
            removeBannerListener()
        }

        override fun onCloseTermsAndCondition(fragment: Fragment) {
            closeBannerContentListener.onCloseBannerContent(fragment)
            removeBannerListener()
        }

        override fun onOpenWeb(fragment: Fragment) {
            // With no open-web callback set, opening the web view falls back to closing the
            // content and clearing all listeners.
            if (toOpenWebViewListener != null) {
                toOpenWebViewListener?.invoke()
            } else {
                onCloseTermsAndCondition(fragment)
            }
        }
    }
}
