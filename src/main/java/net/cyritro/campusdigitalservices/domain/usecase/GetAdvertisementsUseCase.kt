/*
 * Fetches advertisements through the endpoint with the given token and relays the outcome to every
 * listener present when the endpoint calls back. Success carries the GetAdvertisementsResponse,
 * and failure carries a GetBannersListError.
 */
package net.cyritro.campusdigitalservices.domain.usecase

import net.cyritro.campusdigitalservices.data.response.advertisements.GetAdvertisementsResponse
import net.cyritro.campusdigitalservices.domain.endpoint.GetAdvertisementsEndpoint
import net.cyritro.campusdigitalservices.domain.error.GetBannersListError
import net.cyritro.campusdigitalservices.domain.utils.BaseObservable

class GetAdvertisementsUseCase(
        private val endpoint: GetAdvertisementsEndpoint?
) : BaseObservable<GetAdvertisementsUseCase.Listener>() {

    fun getAdvertisements(token: String) {
        // With a null endpoint, the request is skipped and neither callback fires.
        endpoint?.getAdvertisements(token, object: GetAdvertisementsEndpoint.Listener {
            override fun onGetAdvertisementsSuccess(messages: GetAdvertisementsResponse) {
                notifySuccess(messages)
            }

            override fun onGetAdvertisementsFailure(error: GetBannersListError) {
                notifyFailure(error)
            }
        })
    }


    private fun notifyFailure(error: GetBannersListError) {
        listeners.forEach {
            it.onGetAdvertisementsFailure(error)
        }
    }

    private fun notifySuccess(response: GetAdvertisementsResponse) {
        listeners.forEach {
            it.onGetAdvertisementsSuccess(response)
        }
    }

    interface Listener {
        /**
         * The response is declared nullable, yet notifySuccess only passes the non-null response
         * the endpoint delivered.
         */
        fun onGetAdvertisementsSuccess(response: GetAdvertisementsResponse?)
        fun onGetAdvertisementsFailure(error: GetBannersListError)
    }
}
