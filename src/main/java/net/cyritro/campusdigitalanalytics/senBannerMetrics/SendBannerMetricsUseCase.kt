/*
 * Fires a banner-metrics request and passes only token-expiry failures on to a listener.
 * sendBannerMetric stores the listener, builds the repository flow and collects it in a new IO
 * coroutine, so the call returns at once. Successes are ignored.
 */
package net.cyritro.campusdigitalanalytics.senBannerMetrics

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import net.cyritro.campusdigitalanalytics.core.BaseUseCase
import net.cyritro.campusdigital.hid.core.RequestFailure
import net.cyritro.campusdigital.hid.core.ResultOf
import net.cyritro.campusdigitalanalytics.senBannerMetrics.data.SendBannerMetricsRequest
import net.cyritro.campusdigitalanalytics.sendAnalyticsEvent.SendEventListener
import net.cyritro.campusdigitalanalytics.sendAnalyticsEvent.data.SendEventError

class SendBannerMetricsUseCase(
	private val sendBannerMetricsRepository: SendBannerMetricsRepository
) : BaseUseCase() {
	
	/**
	 * Shared by all calls and replaced on each one, so errorManager reports to whichever listener
	 * was set last.
	 */
	private var listener : SendEventListener? = null
	
	fun sendBannerMetric(
		token: String,
		bannerId: String,
		body: SendBannerMetricsRequest,
		errorListener: SendEventListener
	) {
		listener = errorListener
		val flow = execute(token, bannerId, body)
		CoroutineScope(Dispatchers.IO).launch {
			flow.collect {
				when(it){
					is ResultOf.Success -> {}
					is ResultOf.Failure -> errorManager(it.requestFailure)
				}
			}
		}
	}
	
	private fun execute(
		token: String,
		bannerId: String,
		body: SendBannerMetricsRequest
	): Flow<ResultOf<Any?>> =
		sendBannerMetricsRepository.senBannerMetrics(token, bannerId, body)
	
	/**
	 * TokenExpired becomes SendEventError.AccessDenied with its status code and message. Every
	 * other failure kind is dropped silently.
	 */
	override fun errorManager(requestFailure: RequestFailure) {
		if (requestFailure is RequestFailure.TokenExpired) {
			listener?.onError(SendEventError.AccessDenied(requestFailure.statusCode, requestFailure.message))
		}
	}
	
}
