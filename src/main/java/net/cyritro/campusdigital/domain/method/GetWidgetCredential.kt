package net.cyritro.campusdigital.domain.method

import net.cyritro.campusdigital.domain.listeners.GetWidgetCredentialListener

/**
 * @description Interfaz para obtener la credencial del widget
 */
interface GetWidgetCredential {
    /**
     * @description devuelve datos
     * @param listener
     */
    fun getWidgetCredential(listener: GetWidgetCredentialListener)
}
