/*
 * Wraps the callback-based services-configuration use case in a cold Flow that emits one ResultOf
 * and then completes. Each collection builds its own endpoint and use case from the Retrofit
 * instance, registers a listener, sends the request with the stored token and suspends in
 * awaitClose. Whichever callback fires sends one result and closes the channel, which ends
 * awaitClose and unregisters the listener; the producer block runs on the main dispatcher.
 */
package net.cyritro.campusdigitalservices.domain.respository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

import net.cyritro.campusdigitalservices.data.ResultOf
import net.cyritro.campusdigitalservices.data.model.configuration.ServicesConfiguration
import net.cyritro.campusdigitalservices.data.model.configuration.toDomain
import net.cyritro.campusdigitalservices.data.response.config.GetServicesConfigurationResponse
import net.cyritro.campusdigitalservices.domain.endpoint.GetServicesConfigurationEndpoint
import net.cyritro.campusdigitalservices.domain.error.GetServicesConfigurationError
import net.cyritro.campusdigitalservices.domain.rest.GetServicesConfigurationAPI
import net.cyritro.campusdigitalservices.domain.usecase.GetServicesConfigurationUseCase
import net.cyritro.campusdigitalservices.templateinit.CampusDigitalServices

import retrofit2.Retrofit

class GetServicesConfigurationRepository(private val retrofit: Retrofit) {

    /**
     * Nothing runs until the returned Flow is collected, and every collection issues a new
     * request.
     */
    fun getServicesConfiguration(): Flow<ResultOf<ServicesConfiguration>> {
        return callbackFlow {
            val listener = object : GetServicesConfigurationUseCase.Listener {
                override fun onGetServicesConfigurationSuccess(
                    servicesConfigurationResponse: GetServicesConfigurationResponse
                ) {
                    trySend(
                        ResultOf.Success(
                            servicesConfigurationResponse.data.toDomain()
                        )
                    )
                    // Closing right after the single send lets awaitClose return and the Flow
                    // complete; without it the collector would keep waiting.
                    close()
                }

                override fun onGetServicesConfigurationFailure(error: GetServicesConfigurationError) {
                    trySend(
                        ResultOf.Failure(error)
                    )
                    close()
                }
            }

            // Built inside the block, so each collection gets a fresh endpoint and use case rather
            // than sharing one across collections.
            val endPoint = GetServicesConfigurationEndpoint(
                retrofit.create(GetServicesConfigurationAPI::class.java)
            )
            val  useCase = GetServicesConfigurationUseCase(endPoint)
            // The listener is registered before the request starts, so a callback fired during the
            // call already has a receiver.
            useCase.registerListener(listener)

            // The token that init stored and updateToken renews, like every other request.
            useCase.getServicesConfiguration(CampusDigitalServices.cyritroToken)

            // Runs both on close and when the collector cancels, so the listener is removed either
            // way.
            awaitClose {
                useCase.unregisterListener(listener)
            }
        }.flowOn(Dispatchers.Main)
    }
}
