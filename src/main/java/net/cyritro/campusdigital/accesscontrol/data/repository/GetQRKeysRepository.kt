/*
 * Wraps the QR keys remote data source's callback listener in a cold Flow that emits one
 * ResultOf<QRModel> per collection. Each collection creates a data source from the Retrofit
 * instance, issues the request with the global token and waits in awaitClose. A successful
 * response is converted for the requested provider. If that leaves no QR entries, the flow emits a
 * NoKeyForThisProvider failure rather than an empty success. Data source errors pass through as
 * failures.
 */
package net.cyritro.campusdigital.accesscontrol.data.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn

import net.cyritro.campusdigital.accesscontrol.data.error.GetQRKeysError
import net.cyritro.campusdigital.accesscontrol.data.response.GetQRKeysResponse
import net.cyritro.campusdigital.accesscontrol.data.rest.GetQRKeysAPI
import net.cyritro.campusdigital.accesscontrol.data.source.GetQRKeysRemoteDataSource
import net.cyritro.campusdigital.accesscontrol.init.CampusDigitalAccessControl
import net.cyritro.campusdigital.accesscontrol.model.QRProviders
import net.cyritro.campusdigital.accesscontrol.model.ResultOf
import net.cyritro.campusdigital.accesscontrol.model.qr.QRModel
import net.cyritro.campusdigital.accesscontrol.model.toModel

import retrofit2.Retrofit

internal class GetQRKeysRepository(private val retrofit: Retrofit) {

    fun getQRKeys(provider: QRProviders): Flow<ResultOf<QRModel>> =
        callbackFlow {
            val listener =
                object : GetQRKeysRemoteDataSource.Listener {
                    override fun onGetQRKeysSuccess(qrKeysResponse: GetQRKeysResponse) {

                        // The provider given to getQRKeys decides how the response is turned into
                        // a model.
                        val model = qrKeysResponse.toModel(provider)

                        // For example, a response that converts to zero QR entries for this
                        // provider becomes Failure(NoKeyForThisProvider). Callers therefore never
                        // receive a Success with an empty qrList.
                        if (model.qrList.isEmpty()) {
                            trySend(ResultOf.Failure(GetQRKeysError.NoKeyForThisProvider()))
                        } else {
                            trySend(ResultOf.Success(model))
                        }
                        // The channel is closed after either branch, so the flow completes after
                        // one emission.
                        close()
                    }

                    override fun onGetQRKeysFailure(error: GetQRKeysError) {
                        trySend(ResultOf.Failure(error))
                        close()
                    }
                }

            GetQRKeysRemoteDataSource(retrofit.create(GetQRKeysAPI::class.java)).getQRKeys(
                token = CampusDigitalAccessControl.accessControlConfig?.cyritroToken.orEmpty(),
                listener = listener
            )

            // The producer is suspended here until a callback closes the channel or the collector
            // cancels.
            awaitClose { close() }
        }.flowOn(Dispatchers.IO)
}
