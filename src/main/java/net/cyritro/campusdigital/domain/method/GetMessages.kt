package net.cyritro.campusdigital.domain.method

import net.cyritro.campusdigital.domain.listeners.GetMessagesListener

/**
 * @description Interfaz del caso de uso get messages
 */
interface GetMessages {

    /**
     * @description get messages
     * @param listener - devuelve llamada
     *
     */
    fun getMessages(listener: GetMessagesListener)
}
