/*
 * Requests the services configuration with a token and relays the parsed response, or a
 * GetServicesConfigurationError, to each listener present when the endpoint answers. Only the
 * token is handed to the endpoint; the X-API-Version header that GetServicesConfigurationAPI also
 * takes is not set here.
 */
package net.cyritro.campusdigitalservices.domain.usecase

import net.cyritro.campusdigitalservices.data.response.config.GetServicesConfigurationResponse
import net.cyritro.campusdigitalservices.domain.endpoint.GetServicesConfigurationEndpoint
import net.cyritro.campusdigitalservices.domain.error.GetServicesConfigurationError
import net.cyritro.campusdigitalservices.domain.utils.BaseObservable

class GetServicesConfigurationUseCase(
        private val endpoint: GetServicesConfigurationEndpoint?
) : BaseObservable<GetServicesConfigurationUseCase.Listener>() {

    fun getServicesConfiguration(token :String) {
        // A null endpoint skips the call, leaving listeners without any callback.
        endpoint?.getServicesConfiguration(token, object: GetServicesConfigurationEndpoint.Listener {
            override fun onGetServicesConfigurationSuccess(servicesConfiguration: GetServicesConfigurationResponse) {
                notifySuccess(servicesConfiguration)
            }

            override fun onGetServicesConfigurationFailure(error: GetServicesConfigurationError) {
                notifyFailure(error)
            }
        })
    }

    private fun notifyFailure(error: GetServicesConfigurationError) {
        listeners.forEach {
            it.onGetServicesConfigurationFailure(error)
        }
    }

    private fun notifySuccess(response: GetServicesConfigurationResponse) {
        listeners.forEach {
            it.onGetServicesConfigurationSuccess(response)
        }
    }

    interface Listener {
        /**
         * Unlike the advertisements and request-type listeners, success here takes a non-null
         * response, matching what notifySuccess passes.
         */
        fun onGetServicesConfigurationSuccess(servicesConfigurationResponse: GetServicesConfigurationResponse)
        fun onGetServicesConfigurationFailure(error: GetServicesConfigurationError)
    }
}
