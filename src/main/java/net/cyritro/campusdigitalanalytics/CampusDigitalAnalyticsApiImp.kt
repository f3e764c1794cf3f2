/*
 * Turns the public analytics calls into HTTP requests through a service, repository and use case
 * chain built on each call. Both methods prefix the caller's token with Bearer, stamp the body
 * with the android platform name and pass the caller's listener along.
 */
package net.cyritro.campusdigitalanalytics

import android.app.Application

import net.cyritro.campusdigitalanalytics.core.ApiServiceUtil
import net.cyritro.campusdigitalanalytics.core.api.APIService.Companion.PLATFORM_NAME
import net.cyritro.campusdigitalanalytics.senBannerMetrics.SendBannerMetricsRepositoryImpl
import net.cyritro.campusdigitalanalytics.senBannerMetrics.SendBannerMetricsUseCase
import net.cyritro.campusdigitalanalytics.senBannerMetrics.data.SendBannerMetricsRequest
import net.cyritro.campusdigitalanalytics.sendAnalyticsEvent.SendAnalyticsEventRepositoryImpl
import net.cyritro.campusdigitalanalytics.sendAnalyticsEvent.SendAnalyticsEventUseCase
import net.cyritro.campusdigitalanalytics.sendAnalyticsEvent.SendEventListener
import net.cyritro.campusdigitalanalytics.sendAnalyticsEvent.data.EventParamsWithApiKey
import net.cyritro.campusdigitalanalytics.sendAnalyticsEvent.data.EventParamsWithEntityId

class CampusDigitalAnalyticsApiImp(
    private val application: Application,
    private val entityId: String? = null,
    private val entityName: String? = null
) : CampusDigitalAnalyticsAPI {
    override fun sendEvent(
        token: String?,
        eventName: String,
        params: Map<String, String?>,
        errorListener: SendEventListener
    ) {
        // A null token stays null here rather than becoming the string "Bearer null", and that
        // null is what reaches the Authorization header.
        val concatToken = token?.let { "Bearer $it" }
        var eventParamsWithApiKey: EventParamsWithApiKey? = null
        var eventParamsWithEntityId: EventParamsWithEntityId? = null
        // The shared API key wins over the entity fields, so when a key is set, entityId and
        // entityName are not sent even if present. If there is no key and either entity field is
        // missing, both params stay null, nothing is sent and errorListener is not called here.
        if (CampusDigitalAnalyticsAPI.apiKey != null) {
            eventParamsWithApiKey = EventParamsWithApiKey(
                event = eventName, platform = PLATFORM_NAME, params
            )
        } else if (entityId != null && entityName != null) {
            eventParamsWithEntityId = EventParamsWithEntityId(
                event = eventName,
                entityId = entityId,
                entityName = entityName,
                platform = PLATFORM_NAME,
                params
            )
        }
        // A new repository and use case are created on every call, around the service obtained
        // from the application context.
        val apiService = ApiServiceUtil.getApiServiceInstance(application.applicationContext)
        val sendAnalyticsEventRepository = SendAnalyticsEventRepositoryImpl(apiService)
        val useCase = SendAnalyticsEventUseCase(sendAnalyticsEventRepository)
        if (eventParamsWithApiKey != null) {
            useCase.sendAnalyticsScreenViewWithApiKey(
                concatToken,
                eventParamsWithApiKey,
                errorListener
            )
        } else if (eventParamsWithEntityId != null) {
            useCase.sendAnalyticsScreenViewWithEntityId(
                concatToken,
                eventParamsWithEntityId,
                errorListener
            )
        }
    }


    override fun sendBannerMetrics(
        token: String,
        bannerId: String,
        errorListener: SendEventListener
    ) {
        // Unlike in sendEvent, the token here is non-null, so it is always prefixed; for example,
        // abc becomes Bearer abc.
        val concatToken = "Bearer $token"
        val sendBannerMetricsUseCase = SendBannerMetricsUseCase(
            SendBannerMetricsRepositoryImpl(
                ApiServiceUtil.getApiServiceInstance(application.applicationContext)
            )
        )
        // The body carries only the platform name, while the banner is identified by bannerId in
        // the URL path.
        sendBannerMetricsUseCase.sendBannerMetric(
            concatToken,
            bannerId,
            SendBannerMetricsRequest(PLATFORM_NAME),
            errorListener
        )
    }
}
