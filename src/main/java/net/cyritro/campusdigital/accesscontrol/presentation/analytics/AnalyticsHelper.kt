/*
 * Wraps the CampusDigitalAnalyticsAPI singleton for this module. initAnalytics creates the
 * singleton, and the two send methods post events through it. Both sends reach it through
 * getInstance() with a safe call, so when getInstance() yields null the event is dropped and the
 * listener is never called. The token is read from CampusDigitalAccessControl.accessControlConfig
 * each time an event is sent, not stored here.
 */
package net.cyritro.campusdigital.accesscontrol.presentation.analytics

import android.app.Application
import net.cyritro.campusdigital.accesscontrol.init.CampusDigitalAccessControl
import net.cyritro.campusdigitalanalytics.CampusDigitalAnalyticsAPI
import net.cyritro.campusdigitalanalytics.sendAnalyticsEvent.SendEventListener

class AnalyticsHelper {

    companion object {

        const val PARAM_SALTO = "salto"
        const val PARAM_INOVA = "inova"
        private const val PARAM_PROVIDER = "provider"

        private const val EVENT_ACCESS_CONTROL_GET = "access_control_get"

        /**
         * init runs only when getInstance() returns null, so later calls keep the first entity ID
         * and name and ignore new ones.
         */
        fun initAnalytics(application: Application, entityID: String, entityName: String) {
            CampusDigitalAnalyticsAPI.getInstance()
                ?: CampusDigitalAnalyticsAPI.init(application, entityID, entityName)
        }

        fun sendEventScreenName(
            withToken: Boolean,
            screenName: String,
            listener: SendEventListener
        ) {
            // When withToken is false, or no config is set, the screen-view event is sent with a
            // null token.
            val token = if (withToken)
                CampusDigitalAccessControl.accessControlConfig
                    ?.cyritroToken else null
            CampusDigitalAnalyticsAPI.getInstance()?.sendEvent(
                token,
                "campusapp_screen_view",
                mapOf("screenName" to screenName), listener
            )
        }

        /**
         * Sends access_control_get with a single provider parameter, such as PARAM_SALTO or
         * PARAM_INOVA. Unlike sendEventScreenName, it takes the token from config on every call.
         */
        fun sendEventAccessControlGet(provider: String, listener: SendEventListener) {
            val params = mapOf(
                Pair(PARAM_PROVIDER, provider)
            )
            CampusDigitalAnalyticsAPI.getInstance()?.sendEvent(
                CampusDigitalAccessControl.accessControlConfig?.cyritroToken,
                EVENT_ACCESS_CONTROL_GET,
                params, listener
            )
        }

    }

}
