/*
 * Turns the callback-based customer request use case into a cold Flow. Each collection builds a
 * new use case over a Retrofit-created endpoint, registers a listener, sends the request and then
 * suspends. The listener emits one ResultOf for the success or failure callback and closes the
 * channel, which ends the flow. On close or cancellation, the listener is unregistered, and the
 * producer runs on Dispatchers.IO.
 */
package net.cyritro.campusdigitalservices.domain.respository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn

import net.cyritro.campusdigitalservices.data.ResultOf
import net.cyritro.campusdigitalservices.data.response.usersupport.CreateCustomerRequestBody
import net.cyritro.campusdigitalservices.domain.endpoint.CreateCustomerRequestEndpoint
import net.cyritro.campusdigitalservices.domain.error.CreateCustomerRequestError
import net.cyritro.campusdigitalservices.domain.rest.CreateCustomerRequestApi
import net.cyritro.campusdigitalservices.domain.usecase.CreateCustomerRequestUseCase

import retrofit2.Retrofit

class CreateCustomerRequestRepository(
    private val retrofit: Retrofit
) {

    fun sendUserRequest(
        token: String,
        createCustomerRequestBody: CreateCustomerRequestBody
    ): Flow<ResultOf<Unit>> = callbackFlow {

        val listener = object : CreateCustomerRequestUseCase.Listener {
            override fun onCreateCustomerRequestSuccess() {
                // trySend is used because the callback is not a suspending function; the result is
                // sent before close so the collector receives it before the flow completes.
                trySend(ResultOf.Success(Unit))
                close()
            }

            override fun onCreateCustomerRequestFailure(error: CreateCustomerRequestError) {
                trySend(ResultOf.Failure(error))
                close()
            }

        }

        CreateCustomerRequestUseCase(
            mCreateCustomerRequestEndpoint =  CreateCustomerRequestEndpoint(
                retrofit.create(CreateCustomerRequestApi::class.java)
            )
        ).also { ccruc ->
            ccruc.registerListener(listener)
            // The listener is registered before the request is sent, so a callback that arrives
            // right away is not missed.
            ccruc.sendUserRequest(token, createCustomerRequestBody)
            // Keeps the producer alive until close or cancellation; callbackFlow throws if its
            // block returns without this. The unregister also runs when the collector cancels
            // early.
            awaitClose { ccruc.unregisterListener(listener) }
        }


    }.flowOn(Dispatchers.IO)
}
