/*
 * Funnels the app's analytics calls into the shared CampusDigitalAnalyticsAPI singleton, turning
 * widget, banner, screen and terms-origin data into event names and string parameter maps.
 * initAnalytics must run first. Every send method reaches the singleton through getInstance() with
 * a safe call, so before initialization nothing is sent and the listener is not passed on from
 * here. Sending methods read CampusDigitalServices.cyritroToken at call time, except a screen view
 * sent with withToken false, which passes a null token.
 */
package net.cyritro.campusdigitalservices.presentation.utils.analytics

import android.app.Application

import com.cyritro.campusdigitaluiresources.utils.LogCat
import com.cyritro.campusdigitaluiresources.utils.d

import net.cyritro.campusdigitalanalytics.CampusDigitalAnalyticsAPI
import net.cyritro.campusdigitalanalytics.sendAnalyticsEvent.SendEventListener
import net.cyritro.campusdigitalservices.data.WidgetsData
import net.cyritro.campusdigitalservices.templateinit.CampusDigitalServices

class AnalyticsHelper {

    companion object {
        /**
         * Initializes only when no instance exists yet, so a second call with another entityID or
         * entityName leaves the first configuration in place.
         */
        fun initAnalytics(application: Application, entityID: String, entityName: String) {
            val analyticsInstance = CampusDigitalAnalyticsAPI.getInstance()
            if (analyticsInstance == null) {
                CampusDigitalAnalyticsAPI.init(application, entityID, entityName)
            }
        }

        fun sendBannerMetrics(bannerId: String, listener: SendEventListener) {
            CampusDigitalAnalyticsAPI.getInstance()?.sendBannerMetrics(
                CampusDigitalServices.cyritroToken, bannerId, listener
            )
        }

        fun sendEventScreenName(
            withToken: Boolean, screenName: String, listener: SendEventListener
        ) {
            LogCat.d("send_Event_Screen_Name", screenName)
            val token = if (withToken) {
                CampusDigitalServices.cyritroToken
            } else {
                null
            }
            CampusDigitalAnalyticsAPI.getInstance()?.sendEvent(
                token, "campusapp_screen_view", mapOf("screenName" to screenName), listener
            )
        }

        fun sendUserTermsAcceptedOriginEvent(
            eventUserTermsAcceptedOriginParams: EventUserTermsAcceptedOrigin.EventUserTermsAcceptedOriginParams?,
            listener: SendEventListener
        ) {
            // Null params send nothing. Non-null params are filtered again by
            // EventUserTermsAcceptedOrigin.sendEvent, which drops them when the type or element is
            // empty.
            if (eventUserTermsAcceptedOriginParams != null) {
                EventUserTermsAcceptedOrigin.sendEvent(eventUserTermsAcceptedOriginParams, listener)
            }
        }

        fun sendEventWidgetTap(widget: WidgetsData?, listener: SendEventListener) {
            // A null widget sends nothing, not even the log line.
            if (widget != null) {
                LogCat.d("send_Event_Widget_Tap", widget.name)
                val params = generateParams(widget)
                CampusDigitalAnalyticsAPI.getInstance()?.sendEvent(
                    CampusDigitalServices.cyritroToken,
                    EVENT_WIDGET_CLICKED,
                    params,
                    listener
                )
            }

        }

        fun sendEventBannerGet(ids: List<String>, listener: SendEventListener) {
            val params = generateParamsForBannerGet(ids)
            CampusDigitalAnalyticsAPI.getInstance()?.sendEvent(
                CampusDigitalServices.cyritroToken,
                EVENT_BANNER_GET,
                params,
                listener
            )
        }

        /**
         * The order is sent as its decimal string because every parameter value in the map must be
         * a String.
         */
        private fun generateParams(widget: WidgetsData): Map<String, String> {
            return mapOf(
                PARAM_SERVICE_NAME to widget.serviceName,
                PARAM_NAME to widget.name,
                PARAM_WIDGET_ID to widget.key,
                PARAM_WIDGET_ORDER to widget.order.toString(),
                PARAM_WIDGET_SIZE to widget.size

            )
        }

        /**
         * Joins ids with ", " by appending a separator after each id and then trimming the last
         * two characters: ["7", "9"] builds "7, 9, " and sends "7, 9". An empty list stays "",
         * because dropLast on a string shorter than two characters returns an empty string.
         */
        private fun generateParamsForBannerGet(ids: List<String>): Map<String, String> {
            var idsString = ""
            for (id in ids) {
                idsString += "$id, "
            }
            return mapOf(PARAM_BANNER_ID to idsString.dropLast(2))
        }

        private const val PARAM_SERVICE_NAME = "serviceName"
        private const val PARAM_NAME = "name"
        private const val PARAM_WIDGET_ID = "widgetId"
        private const val PARAM_WIDGET_ORDER = "widgetOrder"
        private const val PARAM_WIDGET_SIZE = "widgetSize"
        private const val PARAM_BANNER_ID = "bannerId"
        private const val EVENT_WIDGET_CLICKED = "widget_tap"
        private const val EVENT_BANNER_GET = "banner_get"

    }
}
