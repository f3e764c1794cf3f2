/*
 * Reports a Firebase token through RetrofitApiUtil and converts the listener callbacks into an
 * Observable that emits true and completes on success, or errors with SendFireBaseTokenError.
 */
package net.cyritro.campusdigital.domain.viewmodelUsecase

import io.reactivex.Observable
import net.cyritro.campusdigital.domain.RetrofitApiUtil
import net.cyritro.campusdigital.domain.data.error.SendFireBaseTokenError
import net.cyritro.campusdigital.domain.listeners.SendFireBaseListener

class SendFirebaseTokenUseCase(private val retrofitApi : RetrofitApiUtil){

    fun sendFireBaseToken(fireBaseToken : String): Observable<Boolean> {
        return RxAsync.getAsync(sendFireBaseImpl(fireBaseToken))
    }

    private fun sendFireBaseImpl(fireBaseToken: String): Observable<Boolean> {
        // Since the success callback carries no value, true is the only item emitted; each
        // subscription sends the token again with a new listener.
        return Observable.create<Boolean>({
            retrofitApi.sendFireBaseToken( fireBaseToken,object :SendFireBaseListener{
                override fun onSendFireBaseTokenStatusSuccess() {
                    it.onNext(true)
                    it.onComplete()
                }
                override fun onSendFireBaseStatusFailure(error: SendFireBaseTokenError) {
                    it.onError(error)
                }
            })
        })
    }

}
