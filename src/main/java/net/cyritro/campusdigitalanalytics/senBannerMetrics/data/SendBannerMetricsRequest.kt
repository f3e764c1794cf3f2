/*
 * Banner metrics request body, carrying only the client platform.
 */
package net.cyritro.campusdigitalanalytics.senBannerMetrics.data

data class SendBannerMetricsRequest(
	val platform: String
)
