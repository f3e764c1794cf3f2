/*
 * Wraps one endpoint call that fetches a user's Santander benefits by token and relays the result
 * to every observer registered through BaseObservable. The endpoint callback forwards to
 * notifySuccess or notifyFailure, which loop over the listeners and call the matching method of
 * the nested Listener interface.
 */
package net.cyritro.campusdigitalservices.domain.usecase

import net.cyritro.campusdigitalservices.data.response.user.GetUserSantanderBenefitsResponse
import net.cyritro.campusdigitalservices.domain.endpoint.GetUserSantanderBenefitsEndpoint
import net.cyritro.campusdigitalservices.domain.error.GetUserSantanderBenefitsError
import net.cyritro.campusdigitalservices.domain.utils.BaseObservable

class GetUserSantanderBenefitsUseCase(private val endpoint: GetUserSantanderBenefitsEndpoint?) : BaseObservable<GetUserSantanderBenefitsUseCase.Listener>() {

    /**
     * If the endpoint is null, nothing is requested and no listener hears back.
     */
    fun getUserSantanderBenefits(token: String) {
        endpoint?.getUserSantanderBenefits(token, object : GetUserSantanderBenefitsEndpoint.Listener {
            override fun onGetUserSantanderBenefitsSuccess(userSantanderBenefits: GetUserSantanderBenefitsResponse) {
                notifySuccess(userSantanderBenefits)
            }

            override fun onGetUserSantanderBenefitsFailure(error: GetUserSantanderBenefitsError) {
                notifyFailure(error)
            }
        })
    }

    private fun notifySuccess(response: GetUserSantanderBenefitsResponse) {
        for (listener in listeners)
            listener.onGetUserSantanderBenefitsSuccess(response)
    }

    /**
     * The parameter is nullable to match Listener, but its only caller passes the non-null error
     * received from the endpoint.
     */
    private fun notifyFailure(error: GetUserSantanderBenefitsError?) {
        for (listener in listeners)
            listener.onGetUserSantanderBenefitsFailure(error)
    }

    interface Listener {
        fun onGetUserSantanderBenefitsSuccess(userSantanderBenefits: GetUserSantanderBenefitsResponse)
        fun onGetUserSantanderBenefitsFailure(error: GetUserSantanderBenefitsError?)
    }
}
