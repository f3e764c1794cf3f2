/*
 * Sends banner metrics through APIService inside a cold flow, so the request runs only when a
 * collector starts. safeCall maps the response into a ResultOf. Any exception thrown upstream is
 * caught and emitted as a failure built by FailureFactory, so collectors get a value instead of an
 * error.
 */
package net.cyritro.campusdigitalanalytics.senBannerMetrics

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import net.cyritro.campusdigitalanalytics.core.api.APIService
import net.cyritro.campusdigital.hid.core.FailureFactory
import net.cyritro.campusdigital.hid.core.ResultOf
import net.cyritro.campusdigital.hid.core.safeCall
import net.cyritro.campusdigitalanalytics.senBannerMetrics.data.SendBannerMetricsRequest
import kotlinx.coroutines.flow.Flow

class SendBannerMetricsRepositoryImpl(
	private val apiService: APIService
): SendBannerMetricsRepository {
	
	override fun senBannerMetrics(
		token: String,
		bannerId: String,
		body: SendBannerMetricsRequest
	): Flow<ResultOf<Any?>> {
		return flow {
			val response = apiService.sendBannerMetrics(token, bannerId, body)
			emit(response.safeCall({}))
		}.catch {
			emit(FailureFactory().handleException(it))
		}
	}
}
