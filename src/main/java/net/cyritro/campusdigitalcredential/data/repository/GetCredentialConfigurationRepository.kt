/*
 * Turns the callback-based remote data source into a cold Flow that emits the ResultOf of one
 * credential-configuration request. Each collection builds a fresh data source from the Retrofit
 * instance. It then passes the token from the global CampusDigitalCredential config and suspends
 * in awaitClose until a listener callback sends a result and closes the channel. The producer runs
 * on Dispatchers.IO.
 */
package net.cyritro.campusdigitalcredential.data.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn

import net.cyritro.campusdigitalcredential.data.error.GetCredentialConfigurationError
import net.cyritro.campusdigitalcredential.data.response.GetCredentialConfigurationResponse
import net.cyritro.campusdigitalcredential.data.rest.GetCredentialConfigurationAPI
import net.cyritro.campusdigitalcredential.data.source.GetCredentialConfigurationRemoteDataSource
import net.cyritro.campusdigitalcredential.model.CredentialConfiguration
import net.cyritro.campusdigitalcredential.model.ResultOf
import net.cyritro.campusdigitalcredential.model.toModel
import net.cyritro.campusdigitalcredential.templateinit.CampusDigitalCredential

import retrofit2.Retrofit

internal class GetCredentialConfigurationRepository(private val retrofit: Retrofit) {

    fun getCredentialConfiguration(): Flow<ResultOf<CredentialConfiguration>> {
        return callbackFlow {

            val getCredentialConfigurationListener = object: GetCredentialConfigurationRemoteDataSource.Listener{

                override fun onGetCredentialConfigurationSuccess(configuration: GetCredentialConfigurationResponse) {
                     // trySend does not suspend, and the channel buffer holds the value. close()
                     // then ends collection once that value is delivered.
                     trySend(ResultOf.Success(configuration.toModel()))
                    close()
                }

                override fun onGetCredentialConfigurationFailure(error: GetCredentialConfigurationError) {
                    trySend(ResultOf.Failure(error))
                    close()
                }
            }

            // Built anew for each collection, so collectors share no request state.
            val dataSource = GetCredentialConfigurationRemoteDataSource(retrofit.create(
                GetCredentialConfigurationAPI::class.java))

            val credentialConfig = CampusDigitalCredential.credentialConfig
            // If no config is set, an empty token is used and the request is still sent.
            val cyritroToken = credentialConfig?.cyritroToken ?: ""
            dataSource.getCredentialConfiguration(cyritroToken,getCredentialConfigurationListener)
            // Keeps the producer alive until a callback closes the channel. Without it,
            // callbackFlow throws once the block returns.
            awaitClose { close() }
        }.flowOn(Dispatchers.IO)
    }
}
