/*
 * Forwards a customer request to the endpoint and relays its callback to every registered
 * listener. sendUserRequest passes the token and body through unchanged. The endpoint answers
 * through an anonymous listener, whose success or failure is fanned out by notifySuccess or
 * notifyFailure. Those loops walk the inherited listeners as they are when the endpoint answers,
 * so a listener must be registered before then to hear the result.
 */
package net.cyritro.campusdigitalservices.domain.usecase

import net.cyritro.campusdigitalservices.data.response.usersupport.CreateCustomerRequestBody
import net.cyritro.campusdigitalservices.domain.endpoint.CreateCustomerRequestEndpoint
import net.cyritro.campusdigitalservices.domain.error.CreateCustomerRequestError
import net.cyritro.campusdigitalservices.domain.utils.BaseObservable

class CreateCustomerRequestUseCase(private val mCreateCustomerRequestEndpoint: CreateCustomerRequestEndpoint?) : BaseObservable<CreateCustomerRequestUseCase.Listener>() {

    fun sendUserRequest(token: String, createCustomerRequestBody: CreateCustomerRequestBody) {
        // If the endpoint is null, the call is skipped and no listener is ever notified.
        mCreateCustomerRequestEndpoint?.sendUserRequest(token, createCustomerRequestBody, object: CreateCustomerRequestEndpoint.Listener{
            override fun onCreateCustomerRequestSuccess() {
                notifySuccess()
            }

            override fun onCreateCustomerRequestFailure(error: CreateCustomerRequestError) {
                notifyFailure(error)
            }
        })
    }

    private fun notifyFailure(error: CreateCustomerRequestError) {
        for (listener in listeners) {
            listener.onCreateCustomerRequestFailure(error)
        }
    }

    private fun notifySuccess() {
        for (listener in listeners) {
            listener.onCreateCustomerRequestSuccess()
        }
    }

    interface Listener {
        fun onCreateCustomerRequestSuccess()
        fun onCreateCustomerRequestFailure(error: CreateCustomerRequestError)
    }
}
