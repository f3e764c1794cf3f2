package net.cyritro.campusdigital.domain.method

import net.cyritro.campusdigital.domain.listeners.GetCampusLiteConfigListener

/**
 * @description Interfaz del caso de uso get campus lite config
 */
interface GetCampusLiteConfig {
    /**
     * @description versión de get campus lite config
     * @param listener - devuelve llamada
     */
    fun getCampusLiteConfig(listener: GetCampusLiteConfigListener)
}
