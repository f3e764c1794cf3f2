/*
 * Wraps the two analytics event calls of APIService in cold flows that each emit one ResultOf.
 * That is either the call's result passed through safeCall, or, when the call throws,
 * FailureFactory's mapping of the exception. Nothing is sent until the flow is collected.
 */
package net.cyritro.campusdigitalanalytics.sendAnalyticsEvent

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import net.cyritro.campusdigital.hid.core.FailureFactory
import net.cyritro.campusdigital.hid.core.ResultOf
import net.cyritro.campusdigital.hid.core.safeCall
import net.cyritro.campusdigitalanalytics.core.api.APIService
import net.cyritro.campusdigitalanalytics.sendAnalyticsEvent.data.EventParamsRequestWithApiKey
import net.cyritro.campusdigitalanalytics.sendAnalyticsEvent.data.EventParamsRequestWithEntityId

interface SendAnalyticsEventRepository {
	fun sendEventWithEntityId(token: String?, body: EventParamsRequestWithEntityId): Flow<ResultOf<Any?>>

	fun sendEventWithApiKey(token: String?, body: EventParamsRequestWithApiKey): Flow<ResultOf<Any?>>
}

class SendAnalyticsEventRepositoryImpl(
	private val apiService: APIService
) : SendAnalyticsEventRepository {

	override fun sendEventWithEntityId(token: String?, body: EventParamsRequestWithEntityId): Flow<ResultOf<Any?>> =
		flow {
			emit(apiService.sendEventAnalyticsWithEntityId(token, body).safeCall({}))
		}.catch {
			// catch handles only exceptions from upstream (the call and safeCall); an exception
			// thrown in the collector's own code is not turned into a failure here.
			emit(FailureFactory().handleException(it))
		}

	override fun sendEventWithApiKey(token: String?, body: EventParamsRequestWithApiKey): Flow<ResultOf<Any?>> =
		flow {
			emit(apiService.sendEventAnalyticsWithApiKey(token, body).safeCall({}))
		}.catch {
			emit(FailureFactory().handleException(it))
		}
}
