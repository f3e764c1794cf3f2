package net.cyritro.campusdigital.domain.usecase

import net.cyritro.campusdigital.domain.data.error.GetWidgetHidError
import net.cyritro.campusdigital.domain.endpoint.GetWidgetHidEndpoint
import net.cyritro.campusdigital.models.widgets.hid.WidgetsHidData
import net.cyritro.campusdigitalservices.domain.utils.BaseObservable

/**
 * @description Caso de uso de widget hid
 */
class GetWidgetHidUseCase(
    private val endPoint: GetWidgetHidEndpoint?
): BaseObservable<GetWidgetHidUseCase.Listener>() {

    /**
     * @description Caso de uso
     * @param token - validación
    */
    fun getWidgetHid(token: String) {
        // With a null endPoint, nothing is requested and no listener is told.
        endPoint?.getWidgetHid(token, object : GetWidgetHidEndpoint.Listener {
            /**
             * @description get widget hid es exitoso
             * @param widgetsHidData - widget hid
             */
            override fun onGetWidgetHidStatusSuccess(widgetsHidData: WidgetsHidData) {
                // Endpoint callback names, which use StatusSuccess and the singular Widget, map to
                // this Listener's plural Widgets names.
                notifySuccess(widgetsHidData)
            }
            /**
             * @description get widget hid falla
             * @param error
             */
            override fun onGetWidgetHidFailure(error: GetWidgetHidError) {
                notifyFailure(error)
            }
        })
    }

    /**
     * @description error de notificación
     * @param error
     */
    private fun notifyFailure(error: GetWidgetHidError) {
        // The same error instance goes to each listener from getListeners(); if the list is empty,
        // the error is dropped.
        for (lister in getListeners()) {
            lister.onGetWidgetsHidFailure(error)
        }
    }

    /**
     * @description success de la notificación
     * @param widgetsHidData
     */
    private fun notifySuccess(widgetsHidData: WidgetsHidData) {
        for (lister in getListeners()) {
            lister.onGetWidgetsHidSuccess(widgetsHidData)
        }
    }

    /**
     * @description Listeners del widget hid
     */
    interface Listener {
        /**
         * Results reach callers only here, since getWidgetHid returns Unit.
         */
        fun onGetWidgetsHidFailure(error: GetWidgetHidError)
        fun onGetWidgetsHidSuccess(widgetsHidData: WidgetsHidData?)
    }
}
