/*
 * Turns a listener-based request for widget web-auth data into a cold Flow that emits the reported
 * outcome as a ResultOf and then completes. Each collection builds its own endpoint and use case
 * from the shared Retrofit instance. It registers a listener, starts the request, and waits. The
 * listener is removed once the channel closes or the collector cancels. Upstream work runs on
 * Dispatchers.IO.
 */
package net.cyritro.campusdigitalservices.domain.respository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn
import net.cyritro.campusdigitalservices.data.ResultOf
import net.cyritro.campusdigitalservices.data.response.WebAuthData
import net.cyritro.campusdigitalservices.domain.endpoint.GetWidgetWebAuthDataEndPoint
import net.cyritro.campusdigitalservices.domain.error.GetWidgetWebAuthDataError
import net.cyritro.campusdigitalservices.domain.rest.GetWidgetWebAuthDataAPI
import net.cyritro.campusdigitalservices.domain.usecase.GetWidgetWebAuthDataUseCase
import retrofit2.Retrofit

/**
 * Repositorio de WebAuthData
 */
class GetWidgetWebAuthDataRepository(
    private val retrofit: Retrofit
    ) {

    fun getWidgetWebAuthData(
        token : String,
        widgetWebKey : String,
        queryParamSelfHosted : String?
    ): Flow<ResultOf<WebAuthData?>> = callbackFlow {
        // Both callbacks send one result and then close the channel, which ends awaitClose, so the
        // flow completes after a single emission.
        val listener = object :  GetWidgetWebAuthDataUseCase.Listener {
            override fun onGetWidgetWebAuthDataSuccess(webAuthData: WebAuthData?) {
                trySend(ResultOf.Success(webAuthData))
                close()
            }

            override fun onGetWidgetWebAuthDataFailure(getWebAuthDataError: GetWidgetWebAuthDataError) {
                trySend(ResultOf.Failure(getWebAuthDataError))
                close()
            }

        }

        // The endpoint and use case are created on every collection, so separate collectors never
        // share a use case instance.
        val point = GetWidgetWebAuthDataEndPoint(retrofit.create(GetWidgetWebAuthDataAPI::class.java))
        val gwwaduc = GetWidgetWebAuthDataUseCase(point)
        // The listener is registered before the request starts, so a result delivered during the
        // call still reaches it.
        gwwaduc.registerListener(listener)
        gwwaduc.getWidgetWebAuthData(token, widgetWebKey, queryParamSelfHosted)
        // This suspends the producer until close() or cancellation, then unregisters the listener.
        awaitClose { gwwaduc.unregisterListener(listener) }
    }.flowOn(Dispatchers.IO)

}
