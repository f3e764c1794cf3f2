/*
 * Wraps the listener-based customer request type use case in a cold Flow that yields one ResultOf
 * and then completes. Each collection creates its own use case and listener, and awaitClose keeps
 * the producer suspended until a callback closes the channel. There is no catch, so an exception
 * thrown while building or calling the use case reaches the collector.
 */
package net.cyritro.campusdigitalservices.domain.respository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn

import net.cyritro.campusdigitalservices.data.ResultOf
import net.cyritro.campusdigitalservices.data.model.usersupport.UserSupportOptionsModel
import net.cyritro.campusdigitalservices.data.model.usersupport.toDomain
import net.cyritro.campusdigitalservices.data.response.usersupport.CustomerRequestTypeGroup
import net.cyritro.campusdigitalservices.domain.endpoint.GetCustomerRequestTypeEndpoint
import net.cyritro.campusdigitalservices.domain.error.GetCustomerRequestTypesError
import net.cyritro.campusdigitalservices.domain.rest.CustomerRequestTypeAPI
import net.cyritro.campusdigitalservices.domain.usecase.GetCustomerRequestTypeUseCase

import retrofit2.Retrofit

class GetCustomerRequestTypeRepository(private val retrofit: Retrofit) {
    fun getCustomRequestTypes(token: String): Flow<ResultOf<List<UserSupportOptionsModel>?>> = callbackFlow {
        val listener = object : GetCustomerRequestTypeUseCase.Listener {
            override fun onGetCustomerRequestTypeSuccess(customerRequestTypes: List<CustomerRequestTypeGroup>?) {
                trySend(ResultOf.Success(customerRequestTypes?.toDomain()))
                // Closing here lets awaitClose return and ends the flow after one value.
                close()
            }

            override fun onGetCustomerRequestTypeFailure(error: GetCustomerRequestTypesError) {
                trySend(ResultOf.Failure(error))
                close()
            }
        }
        val gcrtuc = GetCustomerRequestTypeUseCase(GetCustomerRequestTypeEndpoint(retrofit.create(CustomerRequestTypeAPI::class.java)))
        // The listener is attached before the request so that a callback firing during
        // getCustomerRequestTypes is not lost.
        gcrtuc.registerListener(listener)
        gcrtuc.getCustomerRequestTypes(token)

        // Called on close or cancellation to detach the listener from the use case.
        awaitClose{
            gcrtuc.unregisterListener(listener)
        }
    }.flowOn(Dispatchers.IO)
}
