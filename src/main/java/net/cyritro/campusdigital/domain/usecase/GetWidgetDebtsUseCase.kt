package net.cyritro.campusdigital.domain.usecase

import net.cyritro.campusdigital.domain.data.error.GetWidgetDebtsError
import net.cyritro.campusdigital.domain.endpoint.GetWidgetDebtsEndpoint
import net.cyritro.campusdigital.models.widgets.debts.WidgetsDebtsData
import net.cyritro.campusdigitalservices.domain.utils.BaseObservable

/**
 * @description caso de uso de los widgets deuda
 */
class GetWidgetDebtsUseCase(
    private val endPoint: GetWidgetDebtsEndpoint?
) : BaseObservable<GetWidgetDebtsUseCase.Listener>() {

    /**
     * @description caso de uso de get widgets deuda
     * @param token
     * */
    fun getWidgetDebts(token: String) {
        // A null endPoint skips the request entirely and notifies no one.
        endPoint?.getWidgetDebts(token, object : GetWidgetDebtsEndpoint.Listener {
            /**
             * @description get widgets deuda es una consulta exitosa
             * @param widgetsDebtsData - respuesta de la consulta
             */
            override fun onGetWidgetDebtsStatusSuccess(widgetsDebtsData: WidgetsDebtsData) {
                // The payload is WidgetsDebtsData from the models package, passed on unchanged to
                // every listener.
                notifySuccess(widgetsDebtsData)
            }

            /**
             * @description error de widget deuda
             * @param error - error de consulta
             */
            override fun onGetWidgetDebtsFailure(error: GetWidgetDebtsError) {
                notifyFailure(error)
            }

        })
    }

    /**
     * @description notifica la consulta de widget deuda
     * @param error
     */
    private fun notifyFailure(error: GetWidgetDebtsError) {
        // Listeners are called one by one from getListeners(); with none registered, the error is
        // lost.
        for (lister in getListeners()) {
            lister.onGetWidgetsDebtsFailure(error)
        }
    }

    /**
     * @description consulta de widgets de deuda
     * @param widgetsDebtsData
     */
    private fun notifySuccess(widgetsDebtsData: WidgetsDebtsData) {
        for (lister in getListeners()) {
            lister.onGetWidgetsDebtsSuccess(widgetsDebtsData)
        }
    }

    /**
     * @description Listeners para la deuda
     */
    interface Listener {
        /**
         * getWidgetDebts returns Unit, so these callbacks are the only result path.
         */
        fun onGetWidgetsDebtsFailure(error: GetWidgetDebtsError)
        fun onGetWidgetsDebtsSuccess(widgetsDebtsData: WidgetsDebtsData?)
    }
}
