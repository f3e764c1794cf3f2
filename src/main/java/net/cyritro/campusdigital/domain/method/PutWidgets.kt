package net.cyritro.campusdigital.domain.method

import net.cyritro.campusdigital.domain.listeners.PutWidgetsListener
import net.cyritro.campusdigitalservices.data.WidgetsData

/**
 * @description caso de uso
 */
interface PutWidgets {
    /**
     * @description subiendo
     * @param putWidgetList - Widget de devolución de llamada
     * @param listener - checa estados en PutWidgetsListener
     */
    fun putWidgets(putWidgetList: ArrayList<WidgetsData>, listener: PutWidgetsListener)
}
