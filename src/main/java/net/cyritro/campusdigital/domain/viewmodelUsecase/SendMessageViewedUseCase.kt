/*
 * Marks a message as viewed by its id through RetrofitApiUtil, exposing the result as an
 * Observable that emits true then completes, or errors with MarkAsViewedError.
 */
package net.cyritro.campusdigital.domain.viewmodelUsecase

import io.reactivex.Observable
import net.cyritro.campusdigital.domain.RetrofitApiUtil
import net.cyritro.campusdigital.domain.data.error.MarkAsViewedError
import net.cyritro.campusdigital.domain.listeners.MarkAsViewedListener

class SendMessageViewedUseCase (private val retrofitApi : RetrofitApiUtil){

    fun sendMessageViewed(messageId : String): Observable<Boolean> {
        return RxAsync.getAsync(sendMessageViewedImpl(messageId))
    }

    private fun sendMessageViewedImpl(messageId : String): Observable<Boolean> {
        // Nothing is sent until subscription; via RxAsync the markAsViewed call starts on a new
        // thread and results reach subscribers on the main thread.
        return Observable.create<Boolean>({
            retrofitApi.markAsViewed( messageId,object :MarkAsViewedListener{
                override fun onMarkAsViewedSuccess() {
                    it.onNext(true)
                    it.onComplete()
                }
                override fun onMarkAsViewedFailure(error: MarkAsViewedError) {
                    it.onError(error)
                }
            })
        })
    }

}
