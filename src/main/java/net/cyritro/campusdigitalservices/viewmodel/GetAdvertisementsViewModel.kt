/*
 * Loads the advertisement banner list, either from the shared cache in BannerListObservers or
 * through the repository, and publishes it through LiveData together with banner analytics
 * results. A MediatorLiveData joins the banner list with the inherited liveUserSantanderBenefits.
 * Two flags record which source has delivered, so the merged list is emitted only after both have
 * arrived. Repository failures and analytics access-denied errors are posted to their own
 * LiveData. getAdvertisements must run before a new request, because it assigns the configuration
 * manager that the request uses.
 */
package net.cyritro.campusdigitalservices.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import kotlin.random.Random
import kotlinx.coroutines.launch
import net.cyritro.campusdigitalanalytics.sendAnalyticsEvent.SendEventListener
import net.cyritro.campusdigitalanalytics.sendAnalyticsEvent.data.SendEventError
import net.cyritro.campusdigitalservices.data.ResultOf
import net.cyritro.campusdigitalservices.data.manager.ServicesConfigurationManager
import net.cyritro.campusdigitalservices.data.model.advertisements.CampusDigitalBannersList
import net.cyritro.campusdigitalservices.domain.error.GetBannersListError
import net.cyritro.campusdigitalservices.domain.respository.GetAdvertisementsRepository
import net.cyritro.campusdigitalservices.presentation.custom.carousel.BannerListObservers
import net.cyritro.campusdigitalservices.presentation.utils.analytics.AnalyticsHelper
import net.cyritro.campusdigitalservices.templateinit.CampusDigitalServices
import retrofit2.Retrofit

internal class GetAdvertisementsViewModel(retrofit: Retrofit): GetUserSantanderBenefitsViewModel(retrofit) {
    internal lateinit var servicesConfigurationManager: ServicesConfigurationManager
    /**
     * A timestamp plus a random double makes the key distinct per instance. It serves as the owner
     * key when updating the shared cache and as this class's simple name.
     */
    internal val randomKey: String = "GetAdvertisementsViewModel" + System.currentTimeMillis() + Random.nextDouble()
    private val getAdvertisementsRepository = GetAdvertisementsRepository(retrofit)
    internal val liveDataBannerList = MutableLiveData<CampusDigitalBannersList>()

    var liveAdvertisementsError = MutableLiveData<GetBannersListError>()
    var liveSentBannerMetrics = MutableLiveData<GetBannersListError.AccessDenied>()

    val liveDataBannerListMediatorLiveData = MediatorLiveData<CampusDigitalBannersList>()

    var isDataBannerListInitiated = false
    private var isUserSantanderBenefitsInitiated = false

    var liveSendBannerGetAnalytics = MutableLiveData<Boolean>()

    init {
        // When the user's Santander benefits arrive after the banner list, re-emit the banner list once
        liveDataBannerListMediatorLiveData.addSource(liveUserSantanderBenefits) {
            // Example: if banners arrive first, nothing is posted and only
            // isDataBannerListInitiated is set. When the benefits arrive, the stored list is
            // posted once. Later benefit updates never re-post, because
            // isUserSantanderBenefitsInitiated stays true.
            if (isDataBannerListInitiated && !isUserSantanderBenefitsInitiated) {
                liveDataBannerListMediatorLiveData.postValue(liveDataBannerList.value)
            }

            isUserSantanderBenefitsInitiated = true
        }

        // Banner list updates are only forwarded once the user's Santander benefits are known
        liveDataBannerListMediatorLiveData.addSource(liveDataBannerList) {
            // Before the benefits are known, the list stays in liveDataBannerList, and the
            // benefits source posts it later.
            if (isUserSantanderBenefitsInitiated) {
                liveDataBannerListMediatorLiveData.postValue(it)
            }

            isDataBannerListInitiated = true
        }
    }

    fun getAdvertisementsExisted() {
        // Posts whatever the shared cache holds, including null, and makes no request.
        liveDataBannerList.postValue(BannerListObservers.getAllBannerList())
    }

    fun getAdvertisements(isNewRequest: Boolean, servicesConfigurationManager: ServicesConfigurationManager) {
        // Assigns the lateinit field here because the request path reads it when building the
        // list.
        this.servicesConfigurationManager = servicesConfigurationManager

        if (isNewRequest)
            getAdvertisementsWithNewRequest()
        else {
            // When no new request is forced, the cached list is reused. An empty (null) cache
            // falls back to the network.
            if (BannerListObservers.getAllBannerList() == null) {
                getAdvertisementsWithNewRequest()
            } else {
                liveDataBannerList.postValue(BannerListObservers.getAllBannerList())
            }
        }
    }

    private fun getAdvertisementsWithNewRequest() {
        viewModelScope.launch {
        // Each emitted result is handled in order. On success, the list is built, stored in the
        // shared cache under randomKey, and then posted. On failure, the error is posted as a
        // GetBannersListError.
        getAdvertisementsRepository.getAdvertisements(CampusDigitalServices.cyritroToken).collect {
            when(it) {
                is ResultOf.Success -> {
                    val bannerList = CampusDigitalBannersList.generate(it.value, servicesConfigurationManager)

                    BannerListObservers.updateAllBannerList(bannerList, randomKey)

                    liveDataBannerList.postValue(bannerList)
                }
                is ResultOf.Failure -> liveAdvertisementsError.postValue(it.error as GetBannersListError)
            }
        }
        }
    }

    fun sendBannerMetric(bannerId: String) {
        viewModelScope.launch {
            // Send banner metrics
            AnalyticsHelper.sendBannerMetrics(bannerId, object: SendEventListener {
                override fun onError(error: SendEventError) {
                    // Only AccessDenied errors are surfaced, converted to a GetBannersListError
                    // with the same status code and message. Other errors and successful sends
                    // post nothing.
                    if (error is SendEventError.AccessDenied) {
                        liveSentBannerMetrics.postValue(GetBannersListError.AccessDenied(error.statusCode, error.message))
                    }
                }
            })
        }
    }

    fun sendBannerGetAnalytics(bannerList: CampusDigitalBannersList) {
        val bannerIdList = arrayListOf<String>()

        // Entity banner ids come first and Santander banner ids second. Duplicate ids are kept.
        for (banner in bannerList.entityBanners) {
            bannerIdList.add(banner.bannerId)
        }

        for (banner in bannerList.santanderBanners) {
            bannerIdList.add(banner.bannerId)
        }

        viewModelScope.launch {
            AnalyticsHelper.sendEventBannerGet(bannerIdList, object : SendEventListener {
                override fun onError(error: SendEventError) {
                    if (error is SendEventError.AccessDenied) {
                        // False is posted only on access denied. Nothing in this class posts true.
                        liveSendBannerGetAnalytics.postValue(false)
                    }
                }
            })
        }
    }

    override fun getSimpleClassName(): String {
        return randomKey
    }

    class AdvertisementsViewModelFactory(private val retrofit: Retrofit): ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Always returns a GetAdvertisementsViewModel, whatever modelClass is requested,
            // through an unchecked cast.
            return GetAdvertisementsViewModel(retrofit) as T
        }
    }
}
