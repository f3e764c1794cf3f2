/*
 * Turns the listener-based advertisements use case into a cold Flow that emits one ResultOf and
 * then completes. Each collection builds its own API, endpoint, use case and listener, starts the
 * request, and suspends until a callback closes the channel or the collector cancels.
 */
package net.cyritro.campusdigitalservices.domain.respository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

import net.cyritro.campusdigitalservices.data.ResultOf
import net.cyritro.campusdigitalservices.data.model.advertisements.BannerList
import net.cyritro.campusdigitalservices.data.model.advertisements.toDomain
import net.cyritro.campusdigitalservices.data.response.advertisements.GetAdvertisementsResponse
import net.cyritro.campusdigitalservices.domain.endpoint.GetAdvertisementsEndpoint
import net.cyritro.campusdigitalservices.domain.error.GetBannersListError
import net.cyritro.campusdigitalservices.domain.rest.GetAdvertisementsAPI
import net.cyritro.campusdigitalservices.domain.usecase.GetAdvertisementsUseCase

import retrofit2.Retrofit

class GetAdvertisementsRepository(private val retrofit: Retrofit) {
    fun getAdvertisements(token: String): Flow<ResultOf<BannerList>> = callbackFlow {
        val listener = object : GetAdvertisementsUseCase.Listener {
            override fun onGetAdvertisementsSuccess(getAdvertisementsResponse: GetAdvertisementsResponse?) {
                trySend(ResultOf.Success(getAdvertisementsResponse?.data.toDomain()))
                // Closing after the single send lets awaitClose return, so the flow completes.
                close()
            }

            override fun onGetAdvertisementsFailure(error: GetBannersListError) {
                trySend(ResultOf.Failure(error))
                close()
            }
        }
        val gauc = GetAdvertisementsUseCase(GetAdvertisementsEndpoint(retrofit.create(GetAdvertisementsAPI::class.java)))
        // The listener is attached before the request starts so that a callback fired during the
        // call is still delivered.
        gauc.registerListener(listener)
        gauc.getAdvertisements(token)

        // Runs when the channel closes or the collector cancels, so the use case keeps no listener
        // afterwards.
        awaitClose{
            gauc.unregisterListener(listener)
        }
    }.flowOn(Dispatchers.IO).catch {
        emit(ResultOf.Failure(GetBannersListError.Unknown(-1, it.message.orEmpty())))
    }
}
