/*
 * Describes where a user accepted the terms, meaning which element and which benefit type, and
 * sends that as a user_terms_accepted_origin analytics event. Callers build an
 * EventUserTermsAcceptedOriginParams from the string constants below. sendEvent then validates it,
 * logs it and maps it to event parameters.
 */
package net.cyritro.campusdigitalservices.presentation.utils.analytics

import com.cyritro.campusdigitaluiresources.utils.LogCat
import com.cyritro.campusdigitaluiresources.utils.d

import java.io.Serializable

import net.cyritro.campusdigitalanalytics.CampusDigitalAnalyticsAPI
import net.cyritro.campusdigitalanalytics.sendAnalyticsEvent.SendEventListener
import net.cyritro.campusdigitalservices.templateinit.CampusDigitalServices

object EventUserTermsAcceptedOrigin {

    /**
     * These source-only annotations serve just as namespaces for the allowed string values.
     * Nothing ties the params fields to them at compile time or at run time, so any string is
     * accepted.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class OriginElement {
        companion object {
            const val BANNER = "banner"
            const val WIDGET = "widget"
            const val MENU = "menu"
        }
    }

    @Retention(AnnotationRetention.SOURCE)
    annotation class OriginType {
        companion object {
            const val CAMPUS_BENEFIT_FINANCIAL = "campusBenefitFinancial"
            const val CAMPUS_BENEFIT_NO_FINANCIAL = "campusBenefitNoFinancial"
        }
    }

    data class EventUserTermsAcceptedOriginParams(
        val originType: String,// OriginType
        val originElement: String,// OriginElement
        val originWidgetName: String? = null // if OriginElement.WIDGET
    ) : Serializable {
        /**
         * Returns true only when both type and element are non-empty. The widget name is optional
         * and is not checked here.
         */
        fun checkNotHaveValueEmpty(): Boolean {
            return originType.isNotEmpty() && originElement.isNotEmpty()
        }
    }

    private const val EVENT_USER_TERMS_ACCEPTED_ORIGIN = "user_terms_accepted_origin"
    private const val PARAM_ORIGIN_TYPE = "originType"
    private const val PARAM_ORIGIN_ELEMENT = "originElement"
    private const val PARAM_ORIGIN_WIDGET_NAME = "originWidgetName"

    fun sendEvent(
        eventUserTermsAcceptedOriginParams: EventUserTermsAcceptedOriginParams,
        listener: SendEventListener
    ) {
        // Params that fail the check are dropped without logging. A missing analytics instance
        // skips the send, but only after the log line has been written.
        if (eventUserTermsAcceptedOriginParams.checkNotHaveValueEmpty()) {
            LogCat.d(EVENT_USER_TERMS_ACCEPTED_ORIGIN, eventUserTermsAcceptedOriginParams.toString())
            CampusDigitalAnalyticsAPI.getInstance()?.sendEvent(
                CampusDigitalServices.cyritroToken,
                EVENT_USER_TERMS_ACCEPTED_ORIGIN,
                generateParametersMap(eventUserTermsAcceptedOriginParams),
                listener
            )
        }
    }

    private fun generateParametersMap(eventUserTermsAcceptedOriginParams: EventUserTermsAcceptedOriginParams): Map<String, String> {
        val result = mutableMapOf(
            PARAM_ORIGIN_TYPE to eventUserTermsAcceptedOriginParams.originType,
            PARAM_ORIGIN_ELEMENT to eventUserTermsAcceptedOriginParams.originElement
        )

        // The widget name key is added only for a non-null, non-empty name, so an event carries
        // two parameters, or three when a name is set.
        if (!eventUserTermsAcceptedOriginParams.originWidgetName.isNullOrEmpty()){
            result[PARAM_ORIGIN_WIDGET_NAME] = eventUserTermsAcceptedOriginParams.originWidgetName
        }
        return result
    }


}
