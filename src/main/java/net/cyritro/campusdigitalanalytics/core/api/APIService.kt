/*
 * Declares the Retrofit endpoints for analytics as suspend functions that return raw responses, so
 * callers must check the status themselves. Three methods post to the same event path and differ
 * only in body type and in whether an Authorization header is sent.
 */
package net.cyritro.campusdigitalanalytics.core.api

import net.cyritro.campusdigitalanalytics.senBannerMetrics.data.SendBannerMetricsRequest
import net.cyritro.campusdigitalanalytics.sendAnalyticsEvent.data.EventParamsRequestWithApiKey
import net.cyritro.campusdigitalanalytics.sendAnalyticsEvent.data.EventParamsRequestWithEntityId

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The event paths begin with a slash, so Retrofit resolves them from the host root. The banner
 * path has no leading slash and is resolved relative to the base URL's path.
 */
interface APIService {
    companion object {
        /**
         * Sent as the platform field of every event and banner request that
         * CampusDigitalAnalyticsApiImp builds.
         */
        const val PLATFORM_NAME = "android"
        const val API_KEY = "apikey"
        const val ENTITY_ID = "entityId"
        const val PLATFORM = "platform"
        /**
         * These are standard HTTP header names, and APPLICATION_JSON is the JSON media type value.
         */
        const val CONTENT_TYPE = "Content-Type"
        const val ACCEPT = "Accept"
        const val APPLICATION_JSON = "application/json"
    }

    /**
     * Method to send analytics events from a screen
     */
    @POST("/campusdigital-metrics/api/analytics/event")
    suspend fun sendEventAnalyticsWithEntityId(
        @Header("Authorization") token: String?,
        @Body params: EventParamsRequestWithEntityId
    ): Response<Any>

    /**
     * Method to send analytics events from a screen
     */
    @POST("/campusdigital-metrics/api/analytics/event")
    suspend fun sendEventAnalyticsWithApiKey(
        @Header("Authorization") token: String?,
        @Body params: EventParamsRequestWithApiKey
    ): Response<Any>

    /**
     * Method to send a screen name
     */
    @POST("/campusdigital-metrics/api/analytics/event")
    suspend fun sendScreenNameAnalytics(
        @Body screenName: String
    ): Response<Any>

    /**
     * Method to send analytics events from banners
     */
    @POST("campuspack-lite-project/api/advertisements/{bannerId}/click")
    suspend fun sendBannerMetrics(
        @Header("Authorization") token: String,
        @Path("bannerId") bannerId: String,
        @Body body: SendBannerMetricsRequest
    ): Response<Any>

}
