/*
 * Fetches web authentication data for a widget from the endpoint and hands the result to every
 * observer registered through BaseObservable. getWidgetWebAuthData passes a callback that routes
 * success to notifySuccess and failure to notifyFailure, and each of these loops over the
 * listeners.
 */
package net.cyritro.campusdigitalservices.domain.usecase

import net.cyritro.campusdigitalservices.data.response.WebAuthData
import net.cyritro.campusdigitalservices.domain.endpoint.GetWidgetWebAuthDataEndPoint
import net.cyritro.campusdigitalservices.domain.error.GetWidgetWebAuthDataError
import net.cyritro.campusdigitalservices.domain.utils.BaseObservable

class GetWidgetWebAuthDataUseCase(private val endPoint: GetWidgetWebAuthDataEndPoint?) : BaseObservable<GetWidgetWebAuthDataUseCase.Listener>() {

    /**
     * queryParamSelfHosted may be null and goes to the endpoint unchanged; a null endpoint makes
     * the call do nothing, and no listener is notified.
     */
    fun getWidgetWebAuthData(tokenCyritro: String, widgetWebKey: String, queryParamSelfHosted: String?) {
        endPoint?.getWidgetWebAuthData(tokenCyritro, widgetWebKey, queryParamSelfHosted, object : GetWidgetWebAuthDataEndPoint.Listener {
            override fun onGetWidgetWebAuthDataSuccess(webAuthData: WebAuthData) {
                notifySuccess(webAuthData)
            }

            override fun onGetWidgetWebAuthDataFailure(getWebAuthDataError: GetWidgetWebAuthDataError) {
                notifyFailure(getWebAuthDataError)
            }
        })
    }

    private fun notifySuccess(webAuthData: WebAuthData) {
        for (listener in listeners)
            listener.onGetWidgetWebAuthDataSuccess(webAuthData)
    }

    private fun notifyFailure(getWebAuthDataError: GetWidgetWebAuthDataError) {
        for (listener in listeners)
            listener.onGetWidgetWebAuthDataFailure(getWebAuthDataError)
    }

    interface Listener {
        /**
         * Declared nullable, but notifySuccess only passes the non-null value received from the
         * endpoint.
         */
        fun onGetWidgetWebAuthDataSuccess(webAuthData: WebAuthData?)
        fun onGetWidgetWebAuthDataFailure
(getWebAuthDataError: GetWidgetWebAuthDataError)
    }
}
