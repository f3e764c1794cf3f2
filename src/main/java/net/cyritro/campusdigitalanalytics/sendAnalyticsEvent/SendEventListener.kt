/*
 * Receives the errors of analytics event sends from SendAnalyticsEventUseCase.
 */
package net.cyritro.campusdigitalanalytics.sendAnalyticsEvent

import net.cyritro.campusdigitalanalytics.sendAnalyticsEvent.data.SendEventError

interface SendEventListener {
	fun onError(error: SendEventError)
}
