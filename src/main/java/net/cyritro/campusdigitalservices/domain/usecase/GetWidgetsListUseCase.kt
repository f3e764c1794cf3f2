/*
 * Fetches the widget list for a token and broadcasts it to the observers registered through
 * BaseObservable. The endpoint's success and failure callbacks are routed through notifySuccess
 * and notifyFailure.
 */
package net.cyritro.campusdigitalservices.domain.usecase

import java.util.ArrayList

import net.cyritro.campusdigitalservices.data.WidgetsData
import net.cyritro.campusdigitalservices.domain.endpoint.GetWidgetsListEndPoint
import net.cyritro.campusdigitalservices.domain.error.GetWidgetsListError
import net.cyritro.campusdigitalservices.domain.utils.BaseObservable

class GetWidgetsListUseCase(private val endPoint: GetWidgetsListEndPoint?) : BaseObservable<GetWidgetsListUseCase.Listener>() {

    /**
     * When the endpoint is null the safe call skips the request, so listeners receive neither
     * callback.
     */
    fun getWidgetList(token: String) {
        endPoint?.getWidgetList(token, object : GetWidgetsListEndPoint.Listener {
            override fun onGetWidgetListSuccess(widgetList: ArrayList<WidgetsData>) {
                notifySuccess(widgetList)
            }

            override fun onGetWidgetListFailure(error: GetWidgetsListError) {
                notifyFailure(error)
            }
        })
    }

    /**
     * Every listener receives the same ArrayList instance, so a change one listener makes to the
     * list is visible to the listeners called after it.
     */
    private fun notifySuccess(widgetList: ArrayList<WidgetsData>) {
        for (listener in listeners)
            listener.onGetWidgetListSuccess(widgetList)
    }

    private fun notifyFailure(error: GetWidgetsListError) {
        for (listener in listeners)
            listener.onGetWidgetListFailure(error)
    }

    interface Listener {
        fun onGetWidgetListSuccess(widgetList: ArrayList<WidgetsData>?)
        fun onGetWidgetListFailure
(error: GetWidgetsListError)
    }
}
