/*
 * Creates and hands out analytics clients that can both send events and report banner clicks. Two
 * separate instances are kept, one built from an entity id and name and one built after storing an
 * API key. Each is created on the first matching init call and reused from then on, so arguments
 * passed to later calls are ignored.
 */
package net.cyritro.campusdigitalanalytics

import android.app.Application

import net.cyritro.campusdigitalanalytics.senBannerMetrics.SendBannerMetrics
import net.cyritro.campusdigitalanalytics.sendAnalyticsEvent.SendAnalyticsEvent

interface CampusDigitalAnalyticsAPI : SendAnalyticsEvent, SendBannerMetrics {
    companion object {
        private var campusDigitalAnalyticsApiImpWithEntityId: CampusDigitalAnalyticsApiImp? = null
        private var campusDigitalAnalyticsApiImpWithApiKey: CampusDigitalAnalyticsApiImp? = null
        /**
         * Shared by every instance: once it is set, sendEvent in any instance takes the API key
         * path, including an instance made by init.
         */
        var apiKey: String? = null


        fun init(
            application: Application,
            entityId: String,
            entityName: String
        ): CampusDigitalAnalyticsAPI {
            if (campusDigitalAnalyticsApiImpWithEntityId == null) {
                campusDigitalAnalyticsApiImpWithEntityId =
                    CampusDigitalAnalyticsApiImp(application, entityId, entityName)
            }
            return campusDigitalAnalyticsApiImpWithEntityId!!
        }

        fun initWithApiKey(
            application: Application,
            apiKey: String
        ): CampusDigitalAnalyticsAPI {
            if (campusDigitalAnalyticsApiImpWithApiKey == null) {
                this.apiKey = apiKey
                campusDigitalAnalyticsApiImpWithApiKey =
                    CampusDigitalAnalyticsApiImp(application)
            }
            return campusDigitalAnalyticsApiImpWithApiKey!!
        }

        fun getInstance(): CampusDigitalAnalyticsApiImp? {
            return campusDigitalAnalyticsApiImpWithEntityId
        }

        fun getCampusDigitalAnalyticsApiImpWithEntityIdInstance(): CampusDigitalAnalyticsApiImp? {
            return campusDigitalAnalyticsApiImpWithApiKey
        }
    }
}
