/*
 * Registers a Firebase token for a user. The raw token is turned into a request body by
 * SendFireBaseRequestBody.createRequestBody and sent with the user token through the endpoint. The
 * result is then relayed to all registered listeners. Neither callback carries data; success only
 * signals that the endpoint reported completion.
 */
package net.cyritro.campusdigital.domain.usecase

import net.cyritro.campusdigital.domain.data.SendFireBaseRequestBody
import net.cyritro.campusdigital.domain.data.error.SendFireBaseTokenError
import net.cyritro.campusdigital.domain.endpoint.SendFirebaseTokenEndPoint
import net.cyritro.campusdigitalservices.domain.utils.BaseObservable

open class SendFireBaseTokenUseCase(private val endPoint: SendFirebaseTokenEndPoint?) : BaseObservable<SendFireBaseTokenUseCase.Listener>() {
    interface Listener {
        fun onSendFireBaseTokenStatusSuccess()
        fun onSendFireBaseStatusFailure(error: SendFireBaseTokenError)
    }

    /**
     * userToken goes to the endpoint unchanged, while fireBaseToken is converted to a request body
     * first. With a null endpoint, nothing is sent and no listener fires.
     */
    open fun sendFireBaseToken(userToken: String, fireBaseToken: String) {
        endPoint?.sendFirebaseToken(userToken, SendFireBaseRequestBody.createRequestBody(fireBaseToken),
                object : SendFirebaseTokenEndPoint.Listener {
                    override fun onSendFireBaseTokenStatusSuccess() {
                        notifySuccess()
                    }

                    override fun onSendFireBaseStatusFailure(error: SendFireBaseTokenError) {
                        notifyFailure(error)
                    }
                })
    }

    private fun notifyFailure(error: SendFireBaseTokenError) {
        listeners.forEach {
            it.onSendFireBaseStatusFailure(error)
        }
    }

    private fun notifySuccess() {
        listeners.forEach {
            it.onSendFireBaseTokenStatusSuccess()
        }
    }

}
