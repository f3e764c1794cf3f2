package net.cyritro.campusdigital.domain.method

import net.cyritro.campusdigital.domain.listeners.GetWidgetHidListener

/**
 * @description Interfaces del caso de uso
 */
interface GetWidgetHid {

    /**
     * @description widget hid
     * @param listener - devuelve llamada*/
    fun getWidgetHid(listener: GetWidgetHidListener)
}
