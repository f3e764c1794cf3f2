/*
 * Copies the caller's event params into request bodies, takes the repository's flow and collects
 * it in a fresh IO scope. Failures go to errorManager, which forwards only expired tokens to the
 * listener. The listener is shared state, and each send replaces it.
 */
package net.cyritro.campusdigitalanalytics.sendAnalyticsEvent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import net.cyritro.campusdigital.hid.core.RequestFailure
import net.cyritro.campusdigital.hid.core.ResultOf
import net.cyritro.campusdigitalanalytics.core.BaseUseCase
import net.cyritro.campusdigitalanalytics.sendAnalyticsEvent.data.EventParamsRequestWithApiKey
import net.cyritro.campusdigitalanalytics.sendAnalyticsEvent.data.EventParamsRequestWithEntityId
import net.cyritro.campusdigitalanalytics.sendAnalyticsEvent.data.EventParamsWithApiKey
import net.cyritro.campusdigitalanalytics.sendAnalyticsEvent.data.EventParamsWithEntityId
import net.cyritro.campusdigitalanalytics.sendAnalyticsEvent.data.SendEventError

class SendAnalyticsEventUseCase(
	private val sendAnalyticsEventRepository: SendAnalyticsEventRepository
) : BaseUseCase() {

	/**
	 * errorManager reads this field when a failure arrives, so a failure is reported to whichever
	 * listener the most recent send set.
	 */
	private var listener: SendEventListener? = null

	fun sendAnalyticsScreenViewWithEntityId(
		token: String?,
		params: EventParamsWithEntityId,
		errorListener: SendEventListener
	) = send(errorListener, sendAnalyticsEventRepository.sendEventWithEntityId(
		token,
		EventParamsRequestWithEntityId(params.event, params.entityId, params.entityName, params.platform, params.params)
	))

	fun sendAnalyticsScreenViewWithApiKey(
		token: String?,
		params: EventParamsWithApiKey,
		errorListener: SendEventListener
	) = send(errorListener, sendAnalyticsEventRepository.sendEventWithApiKey(
		token,
		EventParamsRequestWithApiKey(params.event, params.platform, params.params)
	))

	private fun send(errorListener: SendEventListener, flow: Flow<ResultOf<Any?>>) {
		// The listener is set before launching, so it is in place before any failure can arrive.
		listener = errorListener
		// Like the banner metrics, the request runs in its own IO scope and nobody waits for it.
		CoroutineScope(Dispatchers.IO).launch {
			// Success results are ignored; the launched job is not kept, so it cannot be cancelled
			// from here.
			flow.collect {
				if (it is ResultOf.Failure) errorManager(it.requestFailure)
			}
		}
	}

	override fun errorManager(requestFailure: RequestFailure) {
		// Only an expired token reaches the listener, as AccessDenied.
		if (requestFailure is RequestFailure.TokenExpired) {
			// statusCode and message are copied from the failure, and onError runs on the IO
			// thread that collected the flow, not on the main thread.
			listener?.onError(SendEventError.AccessDenied(requestFailure.statusCode, requestFailure.message))
		}
	}
}
