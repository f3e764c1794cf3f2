/*
 * Hosts the terms-and-conditions flow inside a nested NavHostFragment and seeds that flow with
 * setup data. Callers configure it through chained setters before it is shown. On view creation,
 * saveValues hands those values, or the navigation arguments when a setter left one unset, to
 * TermsConditionNavigation with the nested graph and to TermsConditionListenerEventBus. When a
 * banner URL is set, it registers a deferred listener on BannerListenerEventBus that opens the URL
 * in the nested graph or in the browser, first fetching a single-use URL when refreshUrl is set. A
 * back callback walks up the nested stack and, once nothing is left to pop, reports cancellation
 * and closes the container.
 */
package net.cyritro.campusdigitalservices.presentation.ui.termscondition

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.navArgs
import net.cyritro.campusdigitalservices.R
import net.cyritro.campusdigitalservices.data.model.ContentType
import net.cyritro.campusdigitalservices.data.model.advertisements.BannerUrlType
import net.cyritro.campusdigitalservices.databinding.CampusServiceTemplateActivityContainerTermsBinding
import net.cyritro.campusdigitalservices.domain.error.GetSingleUseUrlError
import net.cyritro.campusdigitalservices.domain.listener.GetSingleUseUrlListener
import net.cyritro.campusdigitalservices.presentation.common.BaseDataBindingFragment
import net.cyritro.campusdigitalservices.presentation.common.TokenExpiredListener
import net.cyritro.campusdigitalservices.presentation.ui.termscondition.listener.CloseTermsAndConditionListener
import net.cyritro.campusdigitalservices.presentation.ui.termscondition.listener.TermsAndConditionRegisterStatusObserver
import net.cyritro.campusdigitalservices.presentation.ui.termscondition.listener.TermsConditionErrorListener
import net.cyritro.campusdigitalservices.presentation.ui.termscondition.listener.TermsConditionListenerEventBus
import net.cyritro.campusdigitalservices.presentation.ui.termscondition.listener.TermsConditionOpenWebViewListener
import net.cyritro.campusdigitalservices.presentation.utils.LaunchUrlInBrowser
import net.cyritro.campusdigitalservices.presentation.utils.analytics.EventUserTermsAcceptedOrigin.EventUserTermsAcceptedOriginParams
import net.cyritro.campusdigitalservices.presentation.utils.setStatusBarWithColor
import net.cyritro.campusdigitalservices.templateinit.CampusDigitalServices
import net.cyritro.campusdigitalservices.templateinit.listener.BannerListenerEventBus
import net.cyritro.campusdigitalservices.utils.LogCat
import net.cyritro.campusdigitalservices.utils.d

class TermsConditionContainerFragment :
    BaseDataBindingFragment<CampusServiceTemplateActivityContainerTermsBinding>() {

    /**
     * Read lazily and only consulted when the matching setter left a field null, so setter values
     * take precedence over navigation arguments.
     */
    private val navArguments by navArgs<TermsConditionContainerFragmentArgs>()
    private var legalTermsType: LegalTermsType? = null
    private var bannerUrl: String? = null
    /**
     * Only used to request a single-use URL when refreshUrl is true.
     */
    private var bannerId: String = ""
    /**
     * INTERNAL opens the URL in the nested graph's web view; any other value closes the container
     * and launches the browser.
     */
    private var bannerUrlType: BannerUrlType = BannerUrlType.INTERNAL
    private var refreshUrl: Boolean = false

    private var eventUserTermsAcceptedOriginParams: EventUserTermsAcceptedOriginParams? = null

    /**
     * Assigned in initBackCallBack before it is registered; the handler refers back to it so it
     * can disable and remove itself.
     */
    private lateinit var callBack: OnBackPressedCallback

    override fun getViewBinding(): CampusServiceTemplateActivityContainerTermsBinding {
        return CampusServiceTemplateActivityContainerTermsBinding.inflate(
            layoutInflater
        )
    }

    override fun getClassSimpleName(): String? {
        return TermsConditionContainerFragment::class.simpleName
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // saveValues must run after the view exists, because it looks up the child NavHostFragment
        // from the inflated layout.
        saveValues()
        initBackCallBack(requireActivity(), viewLifecycleOwner)
    }

    private fun saveValues() {
        // A listener already set is kept; otherwise it comes from the Serializable argument. API
        // 33+ uses the typed overload, and older versions use a safe cast that yields null on a
        // type mismatch.
        if (tokenExpiredListener == null) {
            tokenExpiredListener = arguments?.let {
                if (Build.VERSION.SDK_INT >= 33) {
                    it.getSerializable(
                        "token_expired_listener_key",
                        TokenExpiredListener::class.java
                    )
                } else {
                    @Suppress("DEPRECATION")
                    it.getSerializable("token_expired_listener_key") as? TokenExpiredListener
                }
            }
        }

        // The plain cast throws if the layout has no NavHostFragment under this id.
        val navHostFragment =
            childFragmentManager.findFragmentById(R.id.terms_content_fragment) as NavHostFragment
        val navController: NavController = navHostFragment.navController
        val graph: NavGraph = navController.graph

        // Guarded on arguments because navArgs throws when the fragment has none; a value already
        // given through the setter is not overwritten.
        if (arguments != null && eventUserTermsAcceptedOriginParams == null) {
            eventUserTermsAcceptedOriginParams = navArguments.eventUserTermsAcceptedOriginParams
        }

        eventUserTermsAcceptedOriginParams?.run {
            TermsConditionNavigation.saveEventUserTermsAcceptedOriginParams(
                graph,
                this
            )
        }

        tokenExpiredListener?.run {
            TermsConditionListenerEventBus.saveTokenExpiredListener(this)
        }

        legalTermsType ?: run {
            legalTermsType = navArguments.contentEmitter
        }

        // The non-null cast throws if neither the setter nor the arguments supplied a type.
        TermsConditionNavigation.saveTriggerRegisterType(
            graph,
            legalTermsType as LegalTermsType
        )

        // A null or empty URL skips web setup entirely. A non-empty one only flags navigation and
        // registers a listener, so the URL opens later, when BannerListenerEventBus fires, not
        // here.
        bannerUrl?.run {
            if (this.isNotEmpty()) {
                TermsConditionNavigation.setNeedOpenWeb()

                BannerListenerEventBus.addTermsConditionOpenWebViewListener {
                    if (refreshUrl) {
                        getRefreshUrl()
                    } else {
                        handleUrl()
                    }
                }
            }
        }
    }

    /**
     * Relies on bannerUrl being non-null, which the callers ensure: either the earlier non-empty
     * check or a successful refresh.
     */
    private fun handleUrl() {
        val navHostFragment =
            childFragmentManager.findFragmentById(R.id.terms_content_fragment) as NavHostFragment
        val navController: NavController = navHostFragment.navController

        if (bannerUrlType == BannerUrlType.INTERNAL) {
            TermsConditionNavigation.openCarrouselWebView(
                this.bannerUrl!!,
                navController
            )
        } else {
            // External links close the container first and then open in the browser using this
            // fragment's context.
            TermsConditionNavigation.closeTermsConditionContainer(this, navController)
            LaunchUrlInBrowser.launch(this.bannerUrl!!, requireContext())
        }
    }

    /**
     * Requests a one-time URL for bannerId as a BANNER. On success it replaces bannerUrl and opens
     * it; on failure it only logs, so nothing is opened.
     */
    private fun getRefreshUrl() {
        CampusDigitalServices.getInstance()
            .showOneTimeUrl(bannerId, ContentType.BANNER, object : GetSingleUseUrlListener {
                override fun onGetSingleUrlSuccess(url: String) {
                    LogCat.d(TAG, "onGetSingleUrlSuccess: $url")
                    // The result can arrive after the fragment has detached, and handleUrl needs
                    // childFragmentManager and requireContext, which would then throw.
                    if (!isAdded) return
                    bannerUrl = url
                    handleUrl()
                }

                override fun onGetSingleUrlFailure(error: GetSingleUseUrlError) {
                    LogCat.d(TAG, "onGetSingleUrlFailure: ${error.message}")
                }
            })
    }

    /**
     * Fields set by these fluent setters are read in saveValues on view creation, so they must be
     * called before the view is created.
     */
    fun setRegisterType(legalTermsType: LegalTermsType): Fragment {
        this.legalTermsType = legalTermsType

        return this
    }

    fun setBannerUrlType(bannerUrlType: BannerUrlType): Fragment {
        this.bannerUrlType = bannerUrlType

        return this
    }

    fun setFlowRegisterTermsAndCondition(
        termsAndConditionRegisterStatusObserver: TermsAndConditionRegisterStatusObserver
    ): TermsConditionContainerFragment {
        // Listener setters write into the shared bus immediately instead of storing anything on
        // the fragment.
        TermsConditionListenerEventBus.saveFlowRegisterTermsConditionListener(termsAndConditionRegisterStatusObserver)
        return this
    }

    fun setCloseTermsAndConditionListener(closeTermsAndConditionListener: CloseTermsAndConditionListener): TermsConditionContainerFragment {
        TermsConditionListenerEventBus.saveCloseTermsAndConditionListener(closeTermsAndConditionListener)
        return this
    }

    fun setTermsConditionOpenWebViewListener(termsConditionOpenWebViewListener: TermsConditionOpenWebViewListener): TermsConditionContainerFragment {
        TermsConditionListenerEventBus.saveTermsConditionOpenWebViewListener(
            termsConditionOpenWebViewListener
        )
        return this
    }

    fun setTermsConditionErrorListener(termsConditionErrorListener: TermsConditionErrorListener): TermsConditionContainerFragment {
        TermsConditionListenerEventBus.saveTermsConditionErrorListener(termsConditionErrorListener)
        return this
    }

    fun setEventUserTermsAcceptedOriginParams(eventUserTermsAcceptedOriginParams: EventUserTermsAcceptedOriginParams?): TermsConditionContainerFragment {
        this.eventUserTermsAcceptedOriginParams = eventUserTermsAcceptedOriginParams

        return this
    }

    fun setBannerUrl(url: String?): TermsConditionContainerFragment {
        this.bannerUrl = url

        return this
    }

    fun setBannerId(bannerId: String): TermsConditionContainerFragment {
        this.bannerId = bannerId

        return this
    }

    /**
     * Calling it with no argument turns refresh off.
     */
    fun setBannerRefreshUrl(refreshUrl: Boolean = false): TermsConditionContainerFragment {
        this.refreshUrl = refreshUrl

        return this
    }

    private fun initBackCallBack(
        requireActivity: FragmentActivity,
        viewLifecycleOwner: LifecycleOwner
    ) {
        // Enabled from the start, so it intercepts every back press while the view lifecycle is
        // active.
        callBack = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val navHostFragment =
                    childFragmentManager.findFragmentById(R.id.terms_content_fragment) as NavHostFragment
                val navController: NavController = navHostFragment.navController

                // navigateUp returns false once the nested graph has nothing to pop; only then is
                // the whole container dismissed.
                if (!navController.navigateUp()) {
                    callBack.apply {
                        // Disabling and removing the callback first sends any later back press to
                        // the next handler instead of this one.
                        isEnabled = false
                        remove()

                        // The observer is optional; when present, it hears about the cancellation
                        // before the container closes.
                        TermsConditionListenerEventBus.termsAndConditionRegisterStatusObserver?.run {
                            this.onCancelRegister()
                        }

                        TermsConditionNavigation.closeTermsConditionContainer(
                            this@TermsConditionContainerFragment,
                            navController
                        )
                    }
                }
            }
        }

        // Bound to the view lifecycle, so the dispatcher drops the callback when the view is
        // destroyed.
        requireActivity.onBackPressedDispatcher.addCallback(viewLifecycleOwner, callBack)
    }

    override fun onResume() {
        super.onResume()

        // Reapplied on every resume, so the template background colour is restored after returning
        // from other screens.
        setStatusBarWithColor(
            resources.getColor(R.color.template_background_color, null),
            true
        )
    }

    companion object {
        /**
         * Tag for the LogCat calls in the single-use URL callbacks.
         */
        val TAG: String = TermsConditionContainerFragment::class.java.simpleName
    }
}
