/*
 * Sends one named analytics event; the token and parameter values may be null.
 */
package net.cyritro.campusdigitalanalytics.sendAnalyticsEvent

interface SendAnalyticsEvent {
	fun sendEvent(
		token: String?,
		eventName: String,
		params: Map<String, String?>,
		errorListener: SendEventListener
	)
}
