/*
 * Implements the CampusDigitalServices entry points using the application context. It loads
 * configuration and user data, builds the menu, service, terms and banner screens, and fetches
 * widgets, single-use URLs and banners. Screens are not shown here: fragments go back through
 * caller listeners or are reached through a NavController, and listeners are parked in static
 * event buses that the screens read later. The token stored by updateToken is read by
 * getBannersList when it runs, and cleanPersistence undoes the stored configuration and the user
 * subscription made during initialisation.
 */
package net.cyritro.campusdigitalservices.templateinit

import android.app.Application
import android.content.Context
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.navigation.NavController

import com.cyritro.campusdigitaluiresources.utils.CampusDigitalSharedPreferences
import com.cyritro.campusdigitaluiresources.utils.CampusDigitialRetrofitClient

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import net.cyritro.campusdigitalservices.data.ResultOf
import net.cyritro.campusdigitalservices.data.manager.ServicesConfigurationManager
import net.cyritro.campusdigitalservices.data.model.ContentType
import net.cyritro.campusdigitalservices.data.model.advertisements.Banner
import net.cyritro.campusdigitalservices.data.model.advertisements.CampusDigitalBannersList
import net.cyritro.campusdigitalservices.domain.controller.GetSingleUseUrlController
import net.cyritro.campusdigitalservices.domain.controller.GetWidgetWebController
import net.cyritro.campusdigitalservices.domain.controller.GetWidgetsListController
import net.cyritro.campusdigitalservices.domain.endpoint.GetSingleUseUrlEndpoint
import net.cyritro.campusdigitalservices.domain.endpoint.GetWidgetWebEndPoint
import net.cyritro.campusdigitalservices.domain.endpoint.GetWidgetsListEndPoint
import net.cyritro.campusdigitalservices.domain.error.GetBannersListError
import net.cyritro.campusdigitalservices.domain.error.GetServicesConfigurationError
import net.cyritro.campusdigitalservices.domain.error.GetSingleUseUrlError
import net.cyritro.campusdigitalservices.domain.listener.GetBannersListListener
import net.cyritro.campusdigitalservices.domain.listener.GetSingleUseUrlListener
import net.cyritro.campusdigitalservices.domain.listener.GetWidgetWebListener
import net.cyritro.campusdigitalservices.domain.listener.GetWidgetsListListener
import net.cyritro.campusdigitalservices.domain.rest.GetSingleUseUrlAPI
import net.cyritro.campusdigitalservices.domain.rest.GetWidgetWebAPI
import net.cyritro.campusdigitalservices.domain.rest.GetWidgetsListAPI
import net.cyritro.campusdigitalservices.domain.respository.GetAdvertisementsRepository
import net.cyritro.campusdigitalservices.domain.usecase.GetSingleUseUrlUseCase
import net.cyritro.campusdigitalservices.domain.usecase.GetWidgetWebUseCase
import net.cyritro.campusdigitalservices.domain.usecase.GetWidgetsListUseCase
import net.cyritro.campusdigitalservices.presentation.common.TokenExpiredListener
import net.cyritro.campusdigitalservices.presentation.common.TokenExpiredListenerImpl
import net.cyritro.campusdigitalservices.presentation.custom.carousel.CarouselBannerNavigation
import net.cyritro.campusdigitalservices.presentation.ui.menu.MenuContainerFragment
import net.cyritro.campusdigitalservices.presentation.ui.menu.ShowMenuListener
import net.cyritro.campusdigitalservices.presentation.ui.menu.listener.CloseMenuListener
import net.cyritro.campusdigitalservices.presentation.ui.menu.listener.ShowMenuListenersEventBus
import net.cyritro.campusdigitalservices.presentation.ui.service.WebViewServiceContainerFragment
import net.cyritro.campusdigitalservices.presentation.ui.termscondition.EndProfileNavigationMode
import net.cyritro.campusdigitalservices.presentation.ui.termscondition.LegalTermsType
import net.cyritro.campusdigitalservices.presentation.ui.termscondition.LegalTermsType.Companion.toOriginType
import net.cyritro.campusdigitalservices.presentation.ui.termscondition.TermsConditionContainerFragment
import net.cyritro.campusdigitalservices.presentation.ui.termscondition.TermsConditionNavigation
import net.cyritro.campusdigitalservices.presentation.utils.LaunchUrlInBrowser
import net.cyritro.campusdigitalservices.presentation.utils.analytics.AnalyticsHelper
import net.cyritro.campusdigitalservices.presentation.utils.analytics.EventUserTermsAcceptedOrigin
import net.cyritro.campusdigitalservices.templateinit.listener.BannerListener
import net.cyritro.campusdigitalservices.templateinit.listener.BannerListenerEventBus
import net.cyritro.campusdigitalservices.templateinit.listener.CloseBannerContentListener
import net.cyritro.campusdigitalservices.templateinit.listener.CloseServiceContentListener
import net.cyritro.campusdigitalservices.templateinit.listener.ShowServiceContentListener
import net.cyritro.campusdigitalservices.templateinit.listener.ShowServiceListenerEventBus
import net.cyritro.campusdigitalservices.utils.UserObservable

/**
 * Holds no state of its own besides the context; every network call builds a fresh Retrofit-backed
 * chain, so calls do not share request objects.
 */
internal class CampusDigitalServicesImpl(context: Context) : CampusDigitalServices {

    /**
     * The application context is kept rather than the one passed in, so this object never pins an
     * Activity, and every call below reuses it.
     */
    private val mContext: Context = context.applicationContext

    /**
     * Loads the services configuration; on success initializes analytics
     * and then the user information.
     */
    fun initServiceConfiguration(
        onSuccess: () -> Unit,
        onFailure: (GetServicesConfigurationError) -> Unit
    ) {
        // initialize ServicesConfiguration.
        ServicesConfigurationManager.initServiceConfiguration(
            context = mContext,
            onSuccess = { entityName: String, entityId: String, coroutineScope: CoroutineScope ->
                initSdkAnalytics(entityName, entityId)
                // load the user information.
                coroutineScope.launch {
                    // User loading runs in the scope supplied by the configuration manager, so the
                    // caller's onSuccess is reported only after both configuration and user
                    // information have loaded.
                    initUserInf(coroutineScope) { isUserInfoLoaded ->
                        if (isUserInfoLoaded) {
                            onSuccess()
                        } else {
                            // Configuration itself succeeded here, but the caller still gets a
                            // failure, tagged USER_INFORMATION_ERROR to tell it apart from
                            // configuration errors passed through unchanged.
                            onFailure(GetServicesConfigurationError.USER_INFORMATION_ERROR)
                        }
                    }
                }
            },
            onFailure = { error ->
                onFailure(error)
            }
        )
    }

    /**
     * Initialize user information.
     */
    private fun initUserInf(
        coroutineScope: CoroutineScope,
        result: (state: Boolean) -> Unit
    ) {
        // Subscribes under TAG in the shared UserObservable. The subscription lives until
        // cleanPersistence calls unSubscribeAll, or until an error ends it: it is then dropped, so
        // that a later init subscribes again.
        UserObservable.getInstance().addSubscribe(
            TAG, coroutineScope,
            CampusDigitialRetrofitClient.getRetrofit(null, mContext.applicationContext),
            onNext = { result(true) },
            onError = {
                UserObservable.getInstance().unSubscribe(TAG)
                result(false)
            }
        )
    }

    /**
     * Runs before user information is requested, so analytics is set up even when user loading
     * later fails; the cast relies on the application context being the Application instance.
     */
    private fun initSdkAnalytics(entityName: String, entityId: String) {
        AnalyticsHelper.initAnalytics(mContext.applicationContext as Application, entityId, entityName)
    }

    /**
     * Both listeners are saved in the static bus before the fragment exists, so the menu screens
     * can reach them; a null close listener is stored as given. Token expiry is mapped to the
     * caller's onAccessDenied.
     */
    override fun showMenuFragment(showMenuListener: ShowMenuListener, closeMenuListener: CloseMenuListener?): Fragment {
        ShowMenuListenersEventBus.saveShowMenuListener(showMenuListener)
        ShowMenuListenersEventBus.saveOnMenuCloseListener(closeMenuListener)
        return MenuContainerFragment.newInstance(object : TokenExpiredListener {
            override fun onTokenExpired() {
                showMenuListener.onAccessDenied()
            }
        })
    }

    /**
     * Navigation variant of showMenuFragment: nothing is returned, and the destination reached by
     * actionId receives the token-expiry handler through its arguments.
     */
    override fun showMenuFragmentWithNavigation(
        actionId: Int,
        navController: NavController,
        showMenuListener: ShowMenuListener,
        closeMenuListener: CloseMenuListener?
    ) {
        ShowMenuListenersEventBus.saveShowMenuListener(showMenuListener)
        ShowMenuListenersEventBus.saveOnMenuCloseListener(closeMenuListener)
        // A Bundle can only carry the handler as a Serializable, so the lambda is wrapped in
        // TokenExpiredListenerImpl rather than an anonymous TokenExpiredListener.
        val tokenExpiredListener = TokenExpiredListenerImpl {
            showMenuListener.onAccessDenied()
        }
        val bundle = Bundle()
        // The destination fragment must read this exact key to get the handler back.
        bundle.putSerializable("showMenuListenerKey", tokenExpiredListener)
        navController.navigate(actionId, bundle)
    }

    /**
     * Builds the controller chain from a new Retrofit API each call; results reach the caller only
     * through the listener.
     */
    override fun getWidgetsList(listener: GetWidgetsListListener) {
        GetWidgetsListController(
            GetWidgetsListUseCase(
                GetWidgetsListEndPoint(
                    CampusDigitialRetrofitClient.getRetrofit(null, mContext)
                        .create(GetWidgetsListAPI::class.java)
                )
            ),
            listener,
            mContext
        ).getWidgetsList()
    }

    /**
     * Same chain shape as getWidgetsList, with widgetKey selecting which widget's web content is
     * requested.
     */
    override fun getWidgetWeb(listener: GetWidgetWebListener, widgetKey: String) {
        GetWidgetWebController(
            GetWidgetWebUseCase(
                GetWidgetWebEndPoint(
                    CampusDigitialRetrofitClient.getRetrofit(null, mContext)
                        .create(GetWidgetWebAPI::class.java)
                )
            ),
            widgetKey,
            listener
        ).getWidgetWeb()
    }

    override fun showServiceContent(
        details: Details,
        showServiceContentListener: ShowServiceContentListener,
        closeServiceContentListener: CloseServiceContentListener?
    ) {
        // The show listener always replaces the stored one, while a null close listener leaves
        // whatever the bus held from an earlier call.
        ShowServiceListenerEventBus.setShowWebViewServiceListener(showServiceContentListener)
        if (closeServiceContentListener != null) {
            ShowServiceListenerEventBus.setCloseServiceContentListener(closeServiceContentListener)
        }
        // Entity-emitted external URLs open in the browser. In that branch no fragment is built,
        // and the caller is handed none, so that it closes its service screen.
        if (details.contentEmitter == "entity" && details.urlType == "external") {
            // Example: contentEmitter "entity" with urlType "external" opens redirectUrl in the
            // browser; any other pair, such as "entity" with "internal", builds the web view
            // fragment instead.
            LaunchUrlInBrowser.launch(details.redirectUrl, mContext)
            showServiceContentListener.showServiceContent(null)
        } else {
            // The fragment is wired with handlers taken from the bus at this moment, and the show
            // listener also serves as its token-expiry listener, before the caller receives it.
            WebViewServiceContainerFragment.newInstance(details).apply {
                setNavigationBackFromWebView(ShowServiceListenerEventBus.getNavigationBackFromWebView())
                setTokenExpiredListener(showServiceContentListener)
                setInternalCloseServiceContentListener(ShowServiceListenerEventBus.getInternalCloseServiceContentListener())
                setServiceErrorListener(ShowServiceListenerEventBus.getServiceErrorListener())
                showServiceContentListener.showServiceContent(this)
            }
        }
    }

    /**
     * Requests a single-use URL for a notification, banner or thank-you page; with a null listener
     * the request still runs but its result is dropped.
     */
    override fun showOneTimeUrl(
        identifier: String,
        type: ContentType,
        getUrlContent: GetSingleUseUrlListener?
    ) {

        // The same use case goes both into the controller and into each request method below.
        val getSingleUseUrlUseCase = GetSingleUseUrlUseCase(
            GetSingleUseUrlEndpoint(
                CampusDigitialRetrofitClient.getRetrofit(null, mContext)
                    .create(GetSingleUseUrlAPI::class.java)
            )
        )

        // Forwards the results to the caller's listener, if any.
        val listener = object : GetSingleUseUrlListener {
            override fun onGetSingleUrlSuccess(url: String) {
                getUrlContent?.onGetSingleUrlSuccess(url)
            }

            override fun onGetSingleUrlFailure(error: GetSingleUseUrlError) {
                getUrlContent?.onGetSingleUrlFailure(error)
            }
        }

        val getSingleUseUrlController = GetSingleUseUrlController(
            listener = listener,
            useCase = getSingleUseUrlUseCase
        )
        // The branches cover all three ContentType values; for example BANNER with identifier "42"
        // calls getSingleUseUrlBanner with that identifier.
        when (type) {
            ContentType.NOTIFICATION -> getSingleUseUrlController.getSingleUseUrlNotification(
                getSingleUseUrlUseCase,
                identifier
            )

            ContentType.BANNER -> getSingleUseUrlController.getSingleUseUrlBanner(
                getSingleUseUrlUseCase,
                identifier
            )
            ContentType.THANK_YOU_PAGE -> getSingleUseUrlController.getSingleUseUrlThankYouPage(
                getSingleUseUrlUseCase,
                identifier
            )
        }
    }

    /**
     * Shows a banner either directly or behind a terms screen, depending on its legalTermsType;
     * either way the caller gets the result through onShowBannerContent.
     */
    override fun showBannerContent(
        banner: Banner,
        bannerListener: BannerListener,
        closeBannerContentListener: CloseBannerContentListener?
    ) {

        // As with service content, a null close listener keeps the previously stored one.
        BannerListenerEventBus.setBannerListener(bannerListener)
        if (closeBannerContentListener != null) {
            BannerListenerEventBus.setCloseBannerContentListener(closeBannerContentListener)
        }
        if (banner.legalTermsType == LegalTermsType.None) {
            // With no terms to accept, the banner opens through CarouselBannerNavigation, which
            // hands its result to the caller's listener.
            CarouselBannerNavigation.openBannerInWeb(
                banner, mContext
            ) { bannerListener.onShowBannerContent(it) }
        } else {
            // Call the Terms and Conditions if the banner requires it.
            TermsConditionNavigation.setEndProfileNavigationMode(
                EndProfileNavigationMode.CLOSE_TERMS_CONDITION_CONTAINER
            )
            TermsConditionContainerFragment().apply {
                setFlowRegisterTermsAndCondition(bannerListener)
                // The banner listener serves as both the registration-flow and the token-expiry
                // listener.
                tokenExpiredListener = bannerListener
                setRegisterType(banner.legalTermsType)
                // Accepted-terms analytics are tagged with the banner origin, derived from the
                // banner's legal terms type.
                setEventUserTermsAcceptedOriginParams(EventUserTermsAcceptedOrigin.EventUserTermsAcceptedOriginParams(
                    banner.legalTermsType.toOriginType(),
                    "banner"
                ))
                // The banner's id and URLs are carried into the terms fragment along with the bus
                // handlers read at this moment.
                setBannerId(banner.bannerId)
                setBannerUrl(banner.triggerUrl)
                setBannerUrlType(banner.bannerUrlType)
                setBannerRefreshUrl(banner.refreshUrl)
                setCloseTermsAndConditionListener(BannerListenerEventBus.getCloseTermsAndConditionListener())
                setTermsConditionErrorListener(BannerListenerEventBus.getTermsConditionErrorListener())
                setTermsConditionOpenWebViewListener(BannerListenerEventBus.getTermsConditionOpenWebViewListener())
            }.also { bannerListener.onShowBannerContent(it) }
        }
    }

    override fun updateToken(cyritroToken: String) {
        // Stored in the companion so it is shared by every instance; getBannersList reads it each
        // time it runs, so a token must be set first.
        CampusDigitalServices.cyritroToken = cyritroToken
    }

    /**
     * Clears the stored configuration preferences and every UserObservable subscription, so the
     * next initServiceConfiguration subscribes afresh.
     */
    override fun cleanPersistence() {
        // Remove the services configuration preferences
        CampusDigitalSharedPreferences.deleteSharedPreferences(
            mContext,
            "campus_digital_service_configuration"
        )
        // Unsubscribe all subscriptions
        UserObservable.unSubscribeAll()
    }

    override fun getBannersList(listener: GetBannersListListener) {
        val retrofit = CampusDigitialRetrofitClient.getRetrofit(null, mContext)
        // Each call gets its own IO scope, so separate requests do not share or cancel one
        // another.
        val campusDigitalServicesCouroutines = CoroutineScope(Dispatchers.IO)
        val coroutine = campusDigitalServicesCouroutines.launch {
            // Every emitted result is checked: Success and Failure are posted to the listener on
            // the main thread, and any other result kind is ignored.
            GetAdvertisementsRepository(retrofit).getAdvertisements(CampusDigitalServices.cyritroToken).collect { result ->
                if (result is ResultOf.Success) {
                    withContext(Dispatchers.Main) {
                        // The raw advertisements are turned into a CampusDigitalBannersList using
                        // the stored configuration read from the context.
                        listener.onGetBannersListSuccess(
                            CampusDigitalBannersList.generate(
                                (result as ResultOf.Success).value,
                                ServicesConfigurationManager.getReadInstance(mContext)
                            )
                        )
                    }
                } else if (result is ResultOf.Failure) {
                    withContext(Dispatchers.Main) {
                        // The failure's error is cast to GetBannersListError before it is passed
                        // on.
                        listener.onGetBannersListFailure(
                            (result as ResultOf.Failure).error as GetBannersListError
                        )
                    }
                }
            }
        }
        // Runs whether the job completes, fails or is cancelled, and cancels the per-call scope so
        // it does not linger after the flow ends.
        coroutine.invokeOnCompletion {
            coroutine.cancel()
            campusDigitalServicesCouroutines.cancel()
        }
    }

    companion object {
        /**
         * Used as the subscription key in UserObservable, so repeated initialisations reuse one
         * key and unSubscribe(TAG) removes exactly this subscription.
         */
        private const val TAG = "CampusDigitalServicesImpl"
    }
}
