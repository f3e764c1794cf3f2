package net.cyritro.campusdigital.domain.usecase

import net.cyritro.campusdigital.domain.data.error.GetMessagesError
import net.cyritro.campusdigital.domain.data.message.GetMessagesResponse
import net.cyritro.campusdigital.domain.endpoint.GetMessagesEndpoint
import net.cyritro.campusdigitalservices.domain.utils.BaseObservable

/**
 * @description caso de uso para obtener los mensajes
 */
class GetMessagesUseCase(
    private val endpoint: GetMessagesEndpoint?
) : BaseObservable<GetMessagesUseCase.Listener>() {

    /**
     * @description se obtienen los mensajes
     * @param token - validación
     */
    fun getMessages(token: String) {
        // With a null endpoint, the call returns silently and no listener is notified.
        endpoint?.getMessages(token, object : GetMessagesEndpoint.Listener {
            /**
             * @description Get messages es exitoso
             * @param messages - Respuesta de la consulta
             */
            override fun onGetMessagesSuccess(messages: GetMessagesResponse) {
                // Endpoint listener names differ from this use case's Listener names, such as
                // getMessagesSuccess, so each callback is mapped by hand.
                notifySuccess(messages)
            }

            /**
             * @description error de get messages
             * @param error - Error de los messages obtenidos
             */
            override fun onGetMessagesFailure(error: GetMessagesError) {
                notifyFailure(error)
            }

        })
    }

    /**
     * @description notifica la obtención de mensajes
     * @param error - error de consulta de mensaje
     */
    private fun notifyFailure(error: GetMessagesError) {
        // Every listener from getListeners() receives the error; an empty list drops it.
        for (lister in getListeners()) {
            lister.getMessagesFailure(error)
        }
    }

    /**
     * @description Listener para los mensajes
     * @param response
     */
    private fun notifySuccess(response: GetMessagesResponse) {
        for (lister in getListeners()) {
            lister.getMessagesSuccess(response)
        }
    }

    /**
     * @description Listeners
     */
    interface Listener {
        /**
         * getMessages returns Unit, so results reach callers only through these.
         */
        fun getMessagesSuccess(response: GetMessagesResponse)
        fun getMessagesFailure(error: GetMessagesError)
    }
}
