/*
 * Contract for the data layer that posts banner metrics and exposes the outcome as a Flow of
 * ResultOf values.
 */
package net.cyritro.campusdigitalanalytics.senBannerMetrics

import kotlinx.coroutines.flow.Flow
import net.cyritro.campusdigital.hid.core.ResultOf
import net.cyritro.campusdigitalanalytics.senBannerMetrics.data.SendBannerMetricsRequest

interface SendBannerMetricsRepository {
	fun senBannerMetrics(
		token: String,
		bannerId: String,
		body: SendBannerMetricsRequest
	): Flow<ResultOf<Any?>>
}
