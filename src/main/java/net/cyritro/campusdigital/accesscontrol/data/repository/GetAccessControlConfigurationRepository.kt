/*
 * Turns the remote data source's callback listener for the access control configuration into a
 * cold Flow of ResultOf. Each collection builds a new data source from the injected Retrofit
 * instance and starts the request with the token from CampusDigitalAccessControl's global config.
 * The producer then suspends until a callback closes the channel. A success is mapped to the model
 * with toModel, and a failure is passed through unchanged. The producer runs on Dispatchers.IO.
 */
package net.cyritro.campusdigital.accesscontrol.data.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn

import net.cyritro.campusdigital.accesscontrol.data.error.GetAccessControlConfigurationError
import net.cyritro.campusdigital.accesscontrol.data.response.GetAccessControlConfigurationResponse
import net.cyritro.campusdigital.accesscontrol.data.rest.GetAccessControlConfigurationAPI
import net.cyritro.campusdigital.accesscontrol.data.source.GetAccessControlConfigurationRemoteDataSource
import net.cyritro.campusdigital.accesscontrol.init.CampusDigitalAccessControl
import net.cyritro.campusdigital.accesscontrol.model.AccessControlConfiguration
import net.cyritro.campusdigital.accesscontrol.model.ResultOf
import net.cyritro.campusdigital.accesscontrol.model.toModel

import retrofit2.Retrofit

internal class GetAccessControlConfigurationRepository(
    private val retrofit: Retrofit
) {

    fun getAccessControlConfiguration(): Flow<ResultOf<AccessControlConfiguration>> =
        callbackFlow {
            val listener =
                object : GetAccessControlConfigurationRemoteDataSource.Listener {
                    override fun onGetAccessControlConfigurationSuccess(configuration: GetAccessControlConfigurationResponse) {
                        // trySend does not suspend, so it can be called from this plain callback.
                        // Its result is ignored.
                        trySend(ResultOf.Success(configuration.toModel()))
                        // Closing after the single result lets collectors complete. Without it,
                        // awaitClose would keep the flow open forever.
                        close()
                    }

                    override fun onGetAccessControlConfigurationFailure(error: GetAccessControlConfigurationError) {
                        trySend(ResultOf.Failure(error))
                        close()
                    }
                }

            GetAccessControlConfigurationRemoteDataSource(
                retrofit.create(GetAccessControlConfigurationAPI::class.java)
            ).getAccessControlConfiguration(
                token = CampusDigitalAccessControl.accessControlConfig?.cyritroToken.orEmpty(),
                listener = listener
            )

            // callbackFlow needs awaitClose to keep the producer alive until a callback closes the
            // channel or the collector cancels.
            awaitClose { close() }
        }.flowOn(Dispatchers.IO)
}
