package net.cyritro.campusdigital.domain.usecase

import net.cyritro.campusdigital.domain.data.error.GetWidgetCredentialError
import net.cyritro.campusdigital.domain.data.widgets.credential.WidgetsCredential
import net.cyritro.campusdigital.domain.endpoint.GetWidgetCredentialEndpoint
import net.cyritro.campusdigitalservices.domain.utils.BaseObservable

/**
 * @description Caso de uso para verificar las credenciales de los widgets
 */
class GetWidgetCredentialUseCase(
    private val endPoint: GetWidgetCredentialEndpoint?
) : BaseObservable<GetWidgetCredentialUseCase.Listener>() {

    /**
     * @description caso de uso para obtener las credenciales del widget
     * @param token - verificación de token
     */
    fun getWidgetCredential(token: String) {
        // If endPoint is null, no request is sent and neither callback fires, so callers must not
        // wait on one.
        endPoint?.getWidgetCredential(token, object : GetWidgetCredentialEndpoint.Listener {
            /**
             * @description verificación de get widget credencial succes
             * @param widgetsCredential - widget credential
             */
            override fun onGetWidgetCredentialStatusSuccess(widgetsCredential: WidgetsCredential) {
                // The endpoint's onGetWidgetCredentialStatusSuccess maps to
                // onGetWidgetsCredentialSuccess here, with the plural Widgets in this Listener.
                notifySuccess(widgetsCredential)
            }

            /**
             * @description error de widget credencial
             * @param error
             */
            override fun onGetWidgetCredentialFailure(error: GetWidgetCredentialError) {
                notifyFailure(error)
            }

        })
    }

    /**
     * @description creando el fallo de notificación
     * @param error - error en la consulta de credencial
     */
    private fun notifyFailure(error: GetWidgetCredentialError) {
        // Each listener from getListeners() gets the error; with none, it is discarded.
        for (lister in getListeners()) {
            lister.onGetWidgetsCredentialFailure(error)
        }
    }

    /**
     * @description notifica que la consulta fue realizada de forma correcta
     * @param widgetsCredential - widget credential
     */
    private fun notifySuccess(widgetsCredential: WidgetsCredential) {
        for (lister in getListeners()) {
            lister.onGetWidgetsCredentialSuccess(widgetsCredential)
        }
    }

    /**
     * @description Listeners de credenciales
     */
    interface Listener {
        /**
         * Failure is declared before success. Implementers handle both, as results arrive only
         * here.
         */
        fun onGetWidgetsCredentialFailure(error: GetWidgetCredentialError)
        fun onGetWidgetsCredentialSuccess(widgetsCredential: WidgetsCredential?)
    }
}
