/*
 * Base ViewModel that sends screen-name analytics events and exposes their failures through
 * LiveData. Subclasses call sendAnalyticsName, and the send runs in viewModelScope, so it is
 * cancelled when the ViewModel is cleared.
 */
package net.cyritro.campusdigitalcredential.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

import net.cyritro.campusdigitalanalytics.sendAnalyticsEvent.SendEventListener
import net.cyritro.campusdigitalanalytics.sendAnalyticsEvent.data.SendEventError
import net.cyritro.campusdigitalcredential.presentation.utils.analytics.AnalyticsHelper

open class BaseViewModel : ViewModel() {

    /**
     * Receives only errors; a successful send posts nothing here.
     */
    val liveDataSendAnalytics = MutableLiveData<SendEventError>()

    /**
     * Sends the screen name analytics event in viewModelScope;
     * errors are posted to liveDataSendAnalytics.
     */
    fun sendAnalyticsName(screenName: String) {
        viewModelScope.launch {
            AnalyticsHelper.sendEventScreenName(
                true,
                screenName,
                object : SendEventListener {
                    override fun onError(error: SendEventError) {
                        // postValue works from any thread, so it does not matter which thread the
                        // callback runs on.
                        liveDataSendAnalytics.postValue(error)
                    }
                })
        }
    }
}
