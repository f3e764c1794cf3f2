/*
 * Wraps a callback-based remote request for Salto keys in a cold Flow that runs on the IO
 * dispatcher. Each collection creates a new data source from the Retrofit API, then sends the
 * request with the configured token and forceKey. The listener turns whichever callback fires into
 * one ResultOf and closes the channel, which ends the flow.
 */
package net.cyritro.campusdigital.accesscontrol.data.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn
import net.cyritro.campusdigital.accesscontrol.data.error.GetSaltoKeysError
import net.cyritro.campusdigital.accesscontrol.data.response.GetSaltoKeysResponse
import net.cyritro.campusdigital.accesscontrol.data.rest.GetSaltoKeysAPI
import net.cyritro.campusdigital.accesscontrol.data.source.GetSaltoKeysRemoteDataSource
import net.cyritro.campusdigital.accesscontrol.init.CampusDigitalAccessControl
import net.cyritro.campusdigital.accesscontrol.model.ResultOf
import net.cyritro.campusdigital.accesscontrol.model.salto.BLEKeysProvider
import net.cyritro.campusdigital.accesscontrol.model.salto.SaltoKey
import net.cyritro.campusdigital.accesscontrol.model.toModel
import retrofit2.Retrofit

internal class GetSaltoKeysRepository(
    private val retrofit: Retrofit,
) {
    /**
     * forceKey is passed to the data source unchanged, including null. Because callbackFlow is
     * cold, each collector triggers its own network request.
     */
    fun getSaltoKeys(provider: BLEKeysProvider, forceKey: Boolean?): Flow<ResultOf<SaltoKey>> =
        callbackFlow {
            val listener =
                object : GetSaltoKeysRemoteDataSource.Listener {
                    override fun onGetSaltoKeysSuccess(response: GetSaltoKeysResponse) {
                        // A null from toModel for this provider is reported as a
                        // NoKeyForThisProvider failure rather than a success.
                        val key = response.toModel(provider)
                        if (key == null) {
                            trySend(ResultOf.Failure(GetSaltoKeysError.NoKeyForThisProvider()))
                        } else {
                            trySend(ResultOf.Success(key))
                        }
                        // Closing right after the single send completes the flow. Without it,
                        // awaitClose would keep suspending and the collector would never finish.
                        close()
                    }

                    override fun onGetSaltoKeysFailure(error: GetSaltoKeysError) {
                        trySend(ResultOf.Failure(error))
                        close()
                    }
                }

            val remoteDataSource =
                GetSaltoKeysRemoteDataSource(retrofit.create(GetSaltoKeysAPI::class.java))
            // The token is read from the global config when the flow is collected. If the config
            // or its token is null, orEmpty substitutes an empty string.
            remoteDataSource.getSaltoKeys(
                CampusDigitalAccessControl.accessControlConfig?.cyritroToken.orEmpty(),
                forceKey,
                listener,
            )

            // callbackFlow requires awaitClose. It keeps the producer alive until a callback
            // closes the channel or the collector cancels.
            awaitClose {
                close()
            }
        }.flowOn(Dispatchers.IO)
}
