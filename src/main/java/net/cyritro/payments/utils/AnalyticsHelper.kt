package net.cyritro.payments.utils

import android.app.Application
import android.content.Context
import androidx.lifecycle.MutableLiveData
import net.cyritro.campusdigitalanalytics.CampusDigitalAnalyticsAPI
import net.cyritro.campusdigitalanalytics.sendAnalyticsEvent.SendEventListener
import net.cyritro.campusdigitalanalytics.sendAnalyticsEvent.data.SendEventError
import net.cyritro.payments.core.domain.RequestFailure
import net.cyritro.payments.core.domain.SharedPreferencesManager

object AnalyticsHelper {

    private const val EVENT_SCREEN_VIEW = "campusapp_screen_view"
    private const val PARAM_SCREEN_NAME = "screenName"

    /**
     * Used when payments runs on its own (FirstFragment): events then go out with the api key.
     * The events read the token that FirstFragment saved and report to each screen's own error
     * state, so token and errorState are not kept here.
     */
    fun initAnalytics(
        token: String,
        application: Application,
        apiKey: String,
        errorState: MutableLiveData<RequestFailure?>
    ) {
        CampusDigitalAnalyticsAPI.initWithApiKey(application, apiKey)
    }

    /**
     * Sent through the app's analytics when it has one, else through the api-key one, with the
     * saved token. Nothing is sent before either is initialised; a denied event reaches errorState
     * as an expired token.
     */
    fun sendEventScreenName(
        context: Context,
        screenName: String,
        errorState: MutableLiveData<RequestFailure?>
    ) {
        val analytics = CampusDigitalAnalyticsAPI.getInstance()
            ?: CampusDigitalAnalyticsAPI.getCampusDigitalAnalyticsApiImpWithEntityIdInstance()
        val token = SharedPreferencesManager(context).token.takeIf { it.isNotEmpty() }
        analytics?.sendEvent(token, EVENT_SCREEN_VIEW, mapOf(PARAM_SCREEN_NAME to screenName),
            object : SendEventListener {
                override fun onError(error: SendEventError) {
                    if (error is SendEventError.AccessDenied) {
                        errorState.postValue(RequestFailure.TokenExpired(error.statusCode, error.message))
                    }
                }
            })
    }
}
