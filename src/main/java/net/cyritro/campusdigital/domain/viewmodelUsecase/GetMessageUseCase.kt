/*
 * Wraps the messages fetch in a lazy Observable. RetrofitApiUtil.getMessages runs only on
 * subscription, once for each subscription, and the stream is passed through RxAsync.getAsync.
 */
package net.cyritro.campusdigital.domain.viewmodelUsecase

import io.reactivex.Observable

import net.cyritro.campusdigital.domain.RetrofitApiUtil
import net.cyritro.campusdigital.domain.data.message.GetMessagesDataResponse

class GetMessageUseCase (private val retrofitApi: RetrofitApiUtil) {

    fun getMessage(): Observable<GetMessagesDataResponse> {
        return RxAsync.getAsync(credentialGetMessageImpl())
    }

    private fun credentialGetMessageImpl(): Observable<GetMessagesDataResponse> {
        return Observable.create { emitter ->
            retrofitApi.getMessages(GetMessageEmitterListener(emitter))
        }
    }

}
