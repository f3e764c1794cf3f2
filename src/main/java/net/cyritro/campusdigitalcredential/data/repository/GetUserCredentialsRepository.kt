/*
 * Serves user credentials as a one-shot flow. A cached copy from shared preferences is emitted
 * unless a refresh is forced or nothing is cached; otherwise a remote request starts and its
 * listener emits the result, saves successful responses and closes the channel. Work runs on the
 * IO dispatcher, and any thrown exception becomes an Unknown failure.
 */
package net.cyritro.campusdigitalcredential.data.repository

import java.util.UUID

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

import net.cyritro.campusdigitalcredential.data.error.GetCredentialError
import net.cyritro.campusdigitalcredential.data.response.GetUserCredentialsResponse
import net.cyritro.campusdigitalcredential.data.rest.GetUserCredentialsAPI
import net.cyritro.campusdigitalcredential.data.source.GetUserCredentialsRemoteDataSource
import net.cyritro.campusdigitalcredential.data.source.local.GetUserCredentialsSharedPref
import net.cyritro.campusdigitalcredential.model.ResultOf
import net.cyritro.campusdigitalcredential.model.UserCredentials
import net.cyritro.campusdigitalcredential.model.toUserCredentials
import net.cyritro.campusdigitalcredential.templateinit.CampusDigitalCredential

import retrofit2.Retrofit

class GetUserCredentialsRepository(
    private val retrofit: Retrofit,
    private val getUserCredentialsSharedPref: GetUserCredentialsSharedPref
) {
    
    fun getUserCredentials(forceUpdate: Boolean): Flow<ResultOf<UserCredentials>> {
        return callbackFlow {
            val cached = getSharedPrefDataIfAvailable()
            if (cached != null && forceUpdate.not()) {
                trySend(ResultOf.Success(cached))
                // Closing right after the single send ends the flow; awaitClose is still required
                // because callbackFlow throws if its block returns without it.
                channel.close()
                awaitClose { channel.close() }
            } else {
                fetchCredentialFromRemoteSource()
            }
        }.flowOn(Dispatchers.IO)
            .catch { emit(ResultOf.Failure(GetCredentialError.Unknown(body = it.localizedMessage.orEmpty()))) }
    }
    
    private fun getSharedPrefDataIfAvailable(): UserCredentials? {
        return getUserCredentialsSharedPref.getUserCredentials()
    }
    
    private suspend fun ProducerScope<ResultOf<UserCredentials>>.fetchCredentialFromRemoteSource() {
        val listener = createRemoteDataSourceListener()
        val dataSource =
            GetUserCredentialsRemoteDataSource(retrofit.create(GetUserCredentialsAPI::class.java))
        // Falls back to an empty token when no config or token is set.
        val cyritroToken = CampusDigitalCredential.credentialConfig?.cyritroToken.orEmpty()
        val call = dataSource.getUserCredentials(cyritroToken, listener)
        // Suspends until the listener closes the channel or the collector cancels; the call is
        // cancelled only in the second case, when the scope is no longer active.
        awaitClose {
            if (coroutineContext.isActive) {
                return@awaitClose
            }
            
            call?.cancel()
        }
    }
    
    private fun ProducerScope<ResultOf<UserCredentials>>.createRemoteDataSourceListener() =
        object : GetUserCredentialsRemoteDataSource.Listener {
            
            override fun onGetCredentialSuccess(credential: GetUserCredentialsResponse) {
                // Each entity gets a new random id on every remote fetch, set before mapping and
                // saving so both read the same values.
                credential.data.userEntities?.forEach {
                    it.credentialId = getRandomUUID()
                }
                val data = credential.toUserCredentials()
                getUserCredentialsSharedPref.saveUserCredentials(credential)
                trySend(ResultOf.Success(data))
                channel.close()
            }
            
            // Nothing is written to the cache on failure.
            override fun onGetCredentialFailure(error: GetCredentialError) {
                trySend(ResultOf.Failure(error))
                channel.close()
            }
        }
    
    private fun getRandomUUID() = UUID.randomUUID().toString()
    
    
}
