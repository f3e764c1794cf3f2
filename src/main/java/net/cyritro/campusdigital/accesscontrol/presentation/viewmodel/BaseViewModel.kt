/*
 * Base ViewModel that sends a screen-name analytics event from viewModelScope and exposes any send
 * failure through a LiveData that observers can watch.
 */
package net.cyritro.campusdigital.accesscontrol.presentation.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

import net.cyritro.campusdigital.accesscontrol.presentation.analytics.AnalyticsHelper
import net.cyritro.campusdigitalanalytics.sendAnalyticsEvent.SendEventListener
import net.cyritro.campusdigitalanalytics.sendAnalyticsEvent.data.SendEventError

open class BaseViewModel : ViewModel() {
    val liveDataSendAnalytics = MutableLiveData<SendEventError>()
    fun sendAnalyticsName(screenName: String) {
        viewModelScope.launch {
            AnalyticsHelper.sendEventScreenName(true, screenName,
                object : SendEventListener {
                    override fun onError(error: SendEventError) {
                        // postValue is used because the listener may run off the main thread;
                        // several errors posted in quick succession may reach observers as only
                        // the last one.
                        liveDataSendAnalytics.postValue(error)
                    }
                })
        }
    }
}
