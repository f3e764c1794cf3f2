/*
 * Sends an update of a user's Santander benefits to the endpoint and relays the server's response
 * or error to every observer registered through BaseObservable. updateUserSantanderBenefits gives
 * the endpoint a callback whose two methods forward to notifySuccess and notifyFailure, which loop
 * over the listeners.
 */
package net.cyritro.campusdigitalservices.domain.usecase

import net.cyritro.campusdigitalservices.data.request.UpdateUserSantanderBenefitsRequest
import net.cyritro.campusdigitalservices.data.response.user.UpdateUserSantanderBenefitsResponse
import net.cyritro.campusdigitalservices.domain.endpoint.UpdateUserSantanderBenefitsEndpoint
import net.cyritro.campusdigitalservices.domain.error.UpdateUserSantanderBenefitsError
import net.cyritro.campusdigitalservices.domain.utils.BaseObservable

class UpdateUserSantanderBenefitsUseCase(private val endpoint: UpdateUserSantanderBenefitsEndpoint?) : BaseObservable<UpdateUserSantanderBenefitsUseCase.Listener>() {

    /**
     * The token and request go to the endpoint as given; if the endpoint is null, nothing is sent
     * and no listener is called.
     */
    fun updateUserSantanderBenefits(token: String, request: UpdateUserSantanderBenefitsRequest) {
        endpoint?.updateUserSantanderBenefits(token, request, object : UpdateUserSantanderBenefitsEndpoint.Listener {
            override fun onUpdateUserSantanderBenefitsSuccess(userSantanderBenefits: UpdateUserSantanderBenefitsResponse) {
                notifySuccess(userSantanderBenefits)
            }

            override fun onUpdateUserSantanderBenefitsFailure(error: UpdateUserSantanderBenefitsError) {
                notifyFailure(error)
            }
        })
    }

    private fun notifySuccess(response: UpdateUserSantanderBenefitsResponse) {
        for (listener in listeners)
            listener.onUpdateUserSantanderBenefitsSuccess(response)
    }

    /**
     * Nullable to match the Listener signature, but its only caller passes the non-null error from
     * the endpoint.
     */
    private fun notifyFailure(error: UpdateUserSantanderBenefitsError?) {
        for (listener in listeners)
            listener.onUpdateUserSantanderBenefitsFailure(error)
    }

    interface Listener {
        fun onUpdateUserSantanderBenefitsSuccess(userSantanderBenefits: UpdateUserSantanderBenefitsResponse)
        fun onUpdateUserSantanderBenefitsFailure(error: UpdateUserSantanderBenefitsError?)
    }
}
