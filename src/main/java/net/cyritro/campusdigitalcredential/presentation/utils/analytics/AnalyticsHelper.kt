/*
 * Wraps the analytics singleton. initAnalytics creates it, and the two senders post screen-view
 * and credential events with the token from CampusDigitalCredential.credentialConfig. While
 * getInstance returns null, nothing is sent and the listener is never called.
 */
package net.cyritro.campusdigitalcredential.presentation.utils.analytics

import android.app.Application
import net.cyritro.campusdigitalanalytics.CampusDigitalAnalyticsAPI
import net.cyritro.campusdigitalanalytics.sendAnalyticsEvent.SendEventListener
import net.cyritro.campusdigitalcredential.templateinit.CampusDigitalCredential

class AnalyticsHelper {

    companion object {

        private const val EVENT_CREDENTIAL_GET = "credential_get"
        
        fun initAnalytics(application: Application, entityID: String, entityName: String) {
            // Init runs only when no instance exists, so repeated calls keep the first entityID
            // and entityName.
            CampusDigitalAnalyticsAPI.getInstance()
                ?: CampusDigitalAnalyticsAPI.init(application, entityID, entityName)
        }

        fun sendEventScreenName(withToken: Boolean, screenName: String, listener: SendEventListener) {
            // The token is null when withToken is false or no config is set, and the event is
            // still sent.
            val token  = if (withToken) CampusDigitalCredential.credentialConfig?.cyritroToken else null
            CampusDigitalAnalyticsAPI.getInstance()?.sendEvent(
                token,
                "campusapp_screen_view",
                mapOf("screenName" to screenName),
                listener
            )
        }

        fun sendEventShowCredential(listener: SendEventListener) {
            CampusDigitalAnalyticsAPI.getInstance()?.sendEvent(
                CampusDigitalCredential.credentialConfig?.cyritroToken,
                EVENT_CREDENTIAL_GET,
                emptyMap(),
                listener
            )
        }
    }
}
