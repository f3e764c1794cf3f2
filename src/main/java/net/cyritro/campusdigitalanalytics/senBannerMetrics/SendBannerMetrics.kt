/*
 * Contract for sending one banner's metrics, with failures reported through a SendEventListener.
 */
package net.cyritro.campusdigitalanalytics.senBannerMetrics

import net.cyritro.campusdigitalanalytics.sendAnalyticsEvent.SendEventListener

interface SendBannerMetrics {
	fun sendBannerMetrics(
		token: String,
		bannerId: String,
		errorListener: SendEventListener
	)
}
