/*
 * Supplies the home screen with its widget list and campus lite configuration and starts three
 * SDKs. RxJava use cases post their states into LiveData, and SDK start-up runs as coroutines
 * whose results reach the caller through callbacks. The widget use case is shared: a successful
 * SDK start-up replaces it, and getWidgetSList builds a default one only if nothing has set it
 * yet. Both Rx subscriptions are held in one container that is cleared when the view model is
 * cleared.
 */
package net.cyritro.campusdigital.viewmodel.home

import android.content.Context
import android.os.Bundle

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

import net.cyritro.campusdigital.domain.RetrofitApiUtil
import net.cyritro.campusdigital.domain.data.error.GetCampusLiteConfigError
import net.cyritro.campusdigital.domain.viewmodelUsecase.GetCampusLiteConfigUseCase
import net.cyritro.campusdigital.domain.viewmodelUsecase.GetWidgetsListUseCase
import net.cyritro.campusdigital.hid.domain.usecase.GetHIDConfigurationUseCase
import net.cyritro.campusdigital.hid.domain.usecase.GetHIDInvitationUseCase
import net.cyritro.campusdigital.hid.presentation.HidViewModel
import net.cyritro.campusdigital.models.campusliteconfigdata.CampusLiteConfigData
import net.cyritro.campusdigital.view.utils.LogCat
import net.cyritro.campusdigital.view.utils.sdkManager.GetCyritroTokenUtil
import net.cyritro.campusdigital.view.utils.sdkManager.InitAccessControlSDKResult
import net.cyritro.campusdigital.view.utils.sdkManager.InitCredentialSDKResult
import net.cyritro.campusdigital.view.utils.sdkManager.InitSDKResult
import net.cyritro.campusdigital.view.utils.sdkManager.InitServiceSDKResult
import net.cyritro.campusdigital.view.utils.sdkManager.SdksManager
import net.cyritro.campusdigital.view.utils.sdkManager.isAllOnSuccess
import net.cyritro.campusdigital.viewmodel.GenericDataResult
import net.cyritro.campusdigitalservices.data.WidgetsData
import net.cyritro.campusdigitalservices.domain.error.GetWidgetsListError
import net.cyritro.campusdigitalservices.templateinit.CampusDigitalServices

@HiltViewModel
class HomeViewModel @Inject constructor(
    getHIDConfigurationUseCase: GetHIDConfigurationUseCase,
    getHIDInvitationUseCase: GetHIDInvitationUseCase
) : HidViewModel(getHIDConfigurationUseCase, getHIDInvitationUseCase) {

    /**
     * Set either lazily by getWidgetSList or by a successful initAllSdk, whichever runs first, and
     * the latter can overwrite it later.
     */
    private lateinit var getWidgetsUserCase: GetWidgetsListUseCase
    private lateinit var getCampusLiteConfigUseCase: GetCampusLiteConfigUseCase

    /**
     * postValue lets the Rx callbacks publish from any thread; observers see loading, then success
     * or error, or a cleared state from clearData.
     */
    val liveWidgetList = MutableLiveData<GenericDataResult<ArrayList<WidgetsData>, GetWidgetsListError>>()
    var campusLiteConfigLiveData = MutableLiveData<GenericDataResult<CampusLiteConfigData, GetCampusLiteConfigError>>()
    private val sdksManager = SdksManager()
    /**
     * Shared by both loaders so onCleared can dispose every outstanding subscription at once.
     */
    private val homeDisposables = CompositeDisposable()

    fun getWidgetSList() {
        // The check keeps a use case already built from an initialized SDK instead of replacing it
        // with the singleton-based default.
        if (!::getWidgetsUserCase.isInitialized) getWidgetsUserCase = GetWidgetsListUseCase(CampusDigitalServices.getInstance())

        // Loading is posted before subscribing, so observers see it ahead of any result.
        liveWidgetList.postValue(GenericDataResult.loading())

        homeDisposables.add(
            getWidgetsUserCase.getWidgetsList().subscribe({
                liveWidgetList.postValue(GenericDataResult.success(it))
            }, {
                liveWidgetList.postValue(GenericDataResult.error(it as GetWidgetsListError))
                // The error is logged only when it carries a message; the error state is posted
                // either way.
                it.message?.let { mess ->
                    LogCat.log(LogCat.LogType.E, TAG, "Error Widgets: " + mess)
                }
            })
        )
    }

    fun initAllSdk(context: Context,
                   callbacksOnSuccess: () -> Unit,
                   callBackOnFailure: (result: InitSDKResult) -> Unit){
        viewModelScope.launch {
            // The token is stored on the manager before any of the three initializations is
            // started.
            sdksManager.cyritroToken = GetCyritroTokenUtil.getCyritroTokenString()
            // awaitAll waits for all three deferred results and returns them in argument order:
            // service, credential, access control.
            val result = awaitAll(
                sdksManager.initSdkService(viewModelScope, context),
                sdksManager.initSdkCredential(viewModelScope, context),
                sdksManager.initSdkAccessControl(viewModelScope, context)
            )
            if(result.isAllOnSuccess()) {
                // Each service success rebuilds the widget use case from the services that SDK
                // returned, so later widget loads use it.
                result.filterIsInstance<InitServiceSDKResult.Success>().forEach {  result ->
                    getWidgetsUserCase = GetWidgetsListUseCase(result.campusDigitalServices)
                }
                callbacksOnSuccess.invoke()
            } else {
                // Only the failures of the first SDK (in init order) that failed are reported
                val serviceFailures = result.filterIsInstance<InitServiceSDKResult.Failure>()
                serviceFailures.forEach { failure -> callBackOnFailure.invoke(failure) }
                // Example: service succeeds, credential and access control fail; serviceFailures
                // is empty so afterService is the full list, the credential failure is reported,
                // afterCredential becomes empty and the access control failure is dropped.
                val afterService = if (serviceFailures.isNotEmpty()) emptyList() else result
                val credentialFailures = afterService.filterIsInstance<InitCredentialSDKResult.Failure>()
                credentialFailures.forEach { failure -> callBackOnFailure.invoke(failure) }
                val afterCredential = if (credentialFailures.isNotEmpty()) emptyList() else afterService
                afterCredential.filterIsInstance<InitAccessControlSDKResult.Failure>().forEach { failure -> callBackOnFailure.invoke(failure) }

            }
        }
    }

    fun getCampusLiteConfig() {
        // Built once from the Retrofit singleton and reused on later calls.
        if (!::getCampusLiteConfigUseCase.isInitialized) getCampusLiteConfigUseCase = GetCampusLiteConfigUseCase(
            RetrofitApiUtil.getInstance()
        )

        // Unlike the widget load, no loading state is posted before the result.
        homeDisposables.add(
            getCampusLiteConfigUseCase.getCampusLiteConfig().subscribe({
                campusLiteConfigLiveData.postValue(GenericDataResult.success(it))
            }, {
                campusLiteConfigLiveData.postValue(GenericDataResult.error(it as GetCampusLiteConfigError))
                it.message?.let { mess ->
                    LogCat.log(LogCat.LogType.E, TAG, "Error Widgets: " + mess)
                }
            })
        )
    }

    fun clearData() {
        // Only the widget list is reset; the configuration LiveData keeps its last value.
        liveWidgetList.postValue(GenericDataResult.clearData())
    }

    override fun init(arguments: Bundle) {}

    override fun onCleared() {
        // clear disposes the pending subscriptions but leaves the container usable, before the
        // parent class does its own cleanup.
        homeDisposables.clear()
        super.onCleared()
    }

    companion object {
        private val TAG = HomeViewModel::class.simpleName
        const val INIT_SDKS_KEY = "initSdks"

        const val GET_WIDGETS_LIST_KEY = "getWidgetSList"
        const val GET_CAMPUS_LITE_CONFIG_KEY = "getCampusLiteConfig"
    }
}
