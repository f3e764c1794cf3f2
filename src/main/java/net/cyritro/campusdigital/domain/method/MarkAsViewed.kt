package net.cyritro.campusdigital.domain.method

import net.cyritro.campusdigital.domain.listeners.MarkAsViewedListener

/**
 * @description Interfaz de caso de uso para marcar visto
 */
interface MarkAsViewed {
    /**
     * @description marcar visto cuando se ve un mensaje
     * @param id - ID del mensaje que se marca visto
     * @param listener - devuelve llamada
     */
    fun markAsViewed(id: String, listener: MarkAsViewedListener)
}
