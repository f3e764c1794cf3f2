/*
 * Fetches web authentication data for a widget and reports widget taps to analytics, on top of the
 * user-benefits view model it extends. getWidgetWebAuthData starts a coroutine in viewModelScope
 * and collects the repository flow. Successes go to liveDataWidgetWebAuthData and failures go to
 * liveDataWidgetWebAuthDataError, so a view observes the two separately. sendWidgetTapEvent looks
 * up the widget by key and hands it to AnalyticsHelper. Instances come from the nested factory,
 * which passes one Retrofit to both the parent and the repository.
 */
package net.cyritro.campusdigitalservices.viewmodel

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

import net.cyritro.campusdigitalanalytics.sendAnalyticsEvent.SendEventListener
import net.cyritro.campusdigitalservices.data.ResultOf
import net.cyritro.campusdigitalservices.data.manager.WidgetListManager
import net.cyritro.campusdigitalservices.data.response.WebAuthData
import net.cyritro.campusdigitalservices.domain.error.GetWidgetWebAuthDataError
import net.cyritro.campusdigitalservices.domain.respository.GetWidgetWebAuthDataRepository
import net.cyritro.campusdigitalservices.presentation.utils.analytics.AnalyticsHelper
import net.cyritro.campusdigitalservices.templateinit.CampusDigitalServices

import retrofit2.Retrofit

internal class ShowWebViewServiceViewModel(
    retrofit: Retrofit
) : GetUserSantanderBenefitsViewModel(retrofit) {

    override fun getSimpleClassName(): String {
        return ShowWebViewServiceViewModel::class.java.simpleName
    }

    /**
     * The repository is built from the same Retrofit given to the parent constructor.
     */
    private val getWidgetWebAuthDataRepository = GetWidgetWebAuthDataRepository(retrofit)

    var liveDataWidgetWebAuthData = MutableLiveData<WebAuthData>()
    var liveDataWidgetWebAuthDataError = MutableLiveData<GetWidgetWebAuthDataError>()

    fun getWidgetWebAuthData(
        widgetWebKey: String,
        queryParamSelfHosted: String?,
    ) {
        // The token is read from CampusDigitalServices.cyritroToken at the moment of each call,
        // and the collection is cancelled when the view model is cleared.
        viewModelScope.launch {
            getWidgetWebAuthDataRepository.getWidgetWebAuthData(
                token = CampusDigitalServices.cyritroToken,
                widgetWebKey = widgetWebKey,
                queryParamSelfHosted = queryParamSelfHosted,
            ).collect { result ->
                when(result) {
                    is ResultOf.Success -> {
                        // A success carrying a null value posts nothing, so neither LiveData field
                        // changes.
                        result.value?.let {
                            // postValue may be called from any thread, but if several posts arrive
                            // before the main thread runs, observers get only the last one.
                            liveDataWidgetWebAuthData.postValue(it)
                        }
                    }
                    is ResultOf.Failure -> {
                        (result.error as? GetWidgetWebAuthDataError)?.let {
                            // Only errors that cast to GetWidgetWebAuthDataError reach this point,
                            // and any other failure type is dropped by the safe cast.
                            liveDataWidgetWebAuthDataError.postValue(it)
                        }
                    }
                }
            }
        }
    }

    fun sendWidgetTapEvent(
        widgetKey: String,
        context: Context,
        sendEventListener: SendEventListener
    ) {
        viewModelScope.launch {
            val widgetsData = WidgetListManager.getReadInstance(context = context).getWidgetDataWithKey(widgetKey)
            AnalyticsHelper.sendEventWidgetTap(
                widget = widgetsData,
                listener = sendEventListener
            )
        }
    }

    class ShowWebViewServiceViewModelFactory(private val retrofit: Retrofit) : ViewModelProvider.Factory {
        /**
         * create ignores modelClass and always builds a ShowWebViewServiceViewModel, so the cast
         * holds only when that class is requested.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>) : T = ShowWebViewServiceViewModel(retrofit) as T
    }
}
