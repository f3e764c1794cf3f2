/*
 * Sends a benefits update request and exposes the outcome as a Flow that emits one ResultOf and
 * completes once the use case calls back. The endpoint and use case are built once per repository
 * and shared by every call. As a result, concurrent collections each register their own listener
 * on that same use case instance. Upstream work runs on Dispatchers.IO.
 */
package net.cyritro.campusdigitalservices.domain.respository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn
import net.cyritro.campusdigitalservices.data.ResultOf
import net.cyritro.campusdigitalservices.data.model.user.UserSantanderBenefits
import net.cyritro.campusdigitalservices.data.model.user.toDomain
import net.cyritro.campusdigitalservices.data.request.UpdateUserSantanderBenefitsRequest
import net.cyritro.campusdigitalservices.domain.endpoint.UpdateUserSantanderBenefitsEndpoint
import net.cyritro.campusdigitalservices.domain.error.UpdateUserSantanderBenefitsError
import net.cyritro.campusdigitalservices.domain.rest.UpdateUserSantanderBenefitsAPI
import net.cyritro.campusdigitalservices.domain.usecase.UpdateUserSantanderBenefitsUseCase
import net.cyritro.campusdigitalservices.data.response.user.UpdateUserSantanderBenefitsResponse
import retrofit2.Retrofit

class UpdateUserSantanderBenefitsRepository(
    retrofit: Retrofit
) {
    /**
     * Built once at construction, unlike a per-call setup, so every call reuses this endpoint and
     * the use case below.
     */
    private val endPoint = UpdateUserSantanderBenefitsEndpoint(retrofit.create(UpdateUserSantanderBenefitsAPI::class.java))
    private val useCase = UpdateUserSantanderBenefitsUseCase(endPoint)
    fun updateUserSantanderBenefits(token: String, request: UpdateUserSantanderBenefitsRequest): Flow<ResultOf<UserSantanderBenefits>> = callbackFlow {

        val listener = object : UpdateUserSantanderBenefitsUseCase.Listener {
            override fun onUpdateUserSantanderBenefitsSuccess(userSantanderBenefits: UpdateUserSantanderBenefitsResponse) {
                trySend(ResultOf.Success(userSantanderBenefits.data.toDomain()))
                close()
            }
            // The error parameter is nullable, so the emitted Failure may carry null.
            override fun onUpdateUserSantanderBenefitsFailure(error: UpdateUserSantanderBenefitsError?)
 {
                trySend(ResultOf.Failure(error))
                close()
            }
        }
        // Registration precedes the request so a callback during the call is not lost.
        useCase.registerListener(listener)
        useCase.updateUserSantanderBenefits(token, request)
        // This keeps the flow open until a callback closes it or the collector cancels, then
        // detaches this call's listener from the shared use case.
        awaitClose { useCase.unregisterListener(listener) }
    }.flowOn(Dispatchers.IO)
}
