/*
 * Exposes the user's Santander benefits as a Flow that emits one ResultOf per call, on top of a
 * listener-based use case. The endpoint and use case are created once with the repository and
 * shared by every call. Each call adds its own listener, starts the request with the caller's
 * token and removes the listener when the flow ends. The producer runs on the IO dispatcher.
 */
package net.cyritro.campusdigitalservices.domain.respository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

import net.cyritro.campusdigitalservices.data.ResultOf
import net.cyritro.campusdigitalservices.data.model.user.UserSantanderBenefits
import net.cyritro.campusdigitalservices.data.model.user.toDomain
import net.cyritro.campusdigitalservices.data.response.user.GetUserSantanderBenefitsResponse
import net.cyritro.campusdigitalservices.domain.endpoint.GetUserSantanderBenefitsEndpoint
import net.cyritro.campusdigitalservices.domain.error.GetUserSantanderBenefitsError
import net.cyritro.campusdigitalservices.domain.rest.GetUserSantanderBenefitsAPI
import net.cyritro.campusdigitalservices.domain.usecase.GetUserSantanderBenefitsUseCase

import retrofit2.Retrofit

class GetUserSantanderBenefitsRepository(
    retrofit: Retrofit
) {
    private val endPoint = GetUserSantanderBenefitsEndpoint(
        retrofit.create(GetUserSantanderBenefitsAPI::class.java)
    )
    /**
     * One instance lives as long as the repository, so listeners from overlapping collections are
     * registered on the same use case.
     */
    private val useCase = GetUserSantanderBenefitsUseCase(endPoint)

    fun getUserSantanderBenefits(token: String): Flow<ResultOf<UserSantanderBenefits>> {
        return callbackFlow {
            val listener = object : GetUserSantanderBenefitsUseCase.Listener {
                override fun onGetUserSantanderBenefitsSuccess(userSantanderBenefits: GetUserSantanderBenefitsResponse) {
                    trySend(ResultOf.Success(userSantanderBenefits.data.toDomain()))
                    close()
                }

                // The error may be null and is forwarded unchanged inside ResultOf.Failure.
                override fun onGetUserSantanderBenefitsFailure(error: GetUserSantanderBenefitsError?)
 {
                    trySend(ResultOf.Failure(error))
                    close()
                }
            }

            useCase.registerListener(listener)
            useCase.getUserSantanderBenefits(token)

            // Unregistering on close or cancellation keeps the shared use case from holding
            // listeners of flows that have already finished.
            awaitClose { useCase.unregisterListener(listener) }
        }.flowOn(Dispatchers.IO)
    }
}
