/*
 * Turns the callback-based GDPR cancel use case into a cold Flow. Each collection builds a use
 * case over a Retrofit-created GDPRCancelAPI endpoint, registers a listener, starts the call with
 * the token and leaving reason, and suspends until a callback closes the channel. Success emits
 * ResultOf.Success(Unit) and failure emits ResultOf.Failure with the error. The work runs on
 * Dispatchers.IO.
 */
package net.cyritro.campusdigitalservices.domain.respository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn

import net.cyritro.campusdigitalservices.data.ResultOf
import net.cyritro.campusdigitalservices.domain.endpoint.GDPRCancelEndpoint
import net.cyritro.campusdigitalservices.domain.error.GDPRCancelError
import net.cyritro.campusdigitalservices.domain.rest.GDPRCancelAPI
import net.cyritro.campusdigitalservices.domain.usecase.GDPRCancelUseCase

import retrofit2.Retrofit

class GDPRCancelRepository(
    private val retrofit: Retrofit
) {

    fun gdprCancel(
        token: String,
        reasonOfLeaving: String
    ): Flow<ResultOf<Unit>> = callbackFlow {

        val listener = object : GDPRCancelUseCase.Listener {

            override fun onGDPRCancelSuccess() {
                trySend(ResultOf.Success(Unit))
                // Closing right after the single send completes the flow, so collectors get one
                // result and then finish.
                close()
            }

            override fun onGDPRCancelFailure(error: GDPRCancelError) {
                trySend(ResultOf.Failure(error))
                close()
            }

        }

        GDPRCancelUseCase(
            gdprCancelEndpoint = GDPRCancelEndpoint(
                retrofit.create(GDPRCancelAPI::class.java)
            )
        ).also { gdprcuc ->
            gdprcuc.registerListener(listener)
            gdprcuc.gdprCancel(token, reasonOfLeaving)
            // Suspends until close or cancellation, then unregisters the listener so the use case
            // no longer holds this channel's callbacks.
            awaitClose { gdprcuc.unregisterListener(listener) }
        }


    }.flowOn(Dispatchers.IO)
}
