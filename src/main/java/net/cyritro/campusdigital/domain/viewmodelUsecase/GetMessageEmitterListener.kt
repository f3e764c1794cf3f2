/*
 * Adapts the messages listener to an RxJava emitter and unwraps the response, so subscribers get
 * only its data part.
 */
package net.cyritro.campusdigital.domain.viewmodelUsecase

import io.reactivex.ObservableEmitter

import net.cyritro.campusdigital.domain.data.error.GetMessagesError
import net.cyritro.campusdigital.domain.data.message.GetMessagesDataResponse
import net.cyritro.campusdigital.domain.data.message.GetMessagesResponse
import net.cyritro.campusdigital.domain.listeners.GetMessagesListener

class GetMessageEmitterListener(private val emitter: ObservableEmitter<GetMessagesDataResponse>) : GetMessagesListener {

    override fun onGetMessagesSuccess(response: GetMessagesResponse) {
        // Emits response.data rather than the whole GetMessagesResponse, then completes; a failure
        // ends the stream through onError instead.
        emitter.onNext(response.data)
        emitter.onComplete()
    }

    override fun onGetMessagesFailure(error: GetMessagesError) {
        emitter.onError(error)
    }

}
