/*
 * Loads the web data for one widget key and relays the outcome to the observers registered through
 * BaseObservable. It does this through a callback that forwards to notifySuccess or notifyFailure.
 */
package net.cyritro.campusdigitalservices.domain.usecase

import net.cyritro.campusdigitalservices.data.response.WidgetWebData
import net.cyritro.campusdigitalservices.domain.endpoint.GetWidgetWebEndPoint
import net.cyritro.campusdigitalservices.domain.error.GetWidgetWebError
import net.cyritro.campusdigitalservices.domain.utils.BaseObservable

class GetWidgetWebUseCase(private val endPoint: GetWidgetWebEndPoint?) :
    BaseObservable<GetWidgetWebUseCase.Listener>() {
    /**
     * A null endpoint makes this call a no-op, and no listener is notified.
     */
    fun getWidgetWeb(token: String, widgetKey: String) {
        endPoint?.getWidgetWeb(token, widgetKey, object : GetWidgetWebEndPoint.Listener {
            override fun onGetWidgetWebSuccess(widgetWeb: WidgetWebData) {
                notifySuccess(widgetWeb)
            }

            override fun onGetWidgetWebFailure(error: GetWidgetWebError) {
                notifyFailure(error)
            }
        })
    }

    private fun notifySuccess(widgetWeb: WidgetWebData) {
        for (listener in listeners)
            listener.onGetWidgetWebSuccess(widgetWeb)
    }

    private fun notifyFailure(error: GetWidgetWebError) {
        for (listener in listeners)
            listener.onGetWidgetWebFailure(error)
    }

    interface Listener {
        /**
         * Nullable in the signature, yet this use case passes only the non-null data it receives
         * from the endpoint.
         */
        fun onGetWidgetWebSuccess(widgetWebData: WidgetWebData?)
        fun onGetWidgetWebFailure(error: GetWidgetWebError)
    }
}
