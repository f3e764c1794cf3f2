package net.cyritro.campusdigital.domain.method

import net.cyritro.campusdigital.domain.listeners.GetWidgetDebtsListener

/**
 * @description Interface del widget debts
 */
interface GetWidgetDebts {

    /**
     * @description widgets debts
     * @param listener - devolución de llamada
     *
     */
    fun getWidgetDebts(listener: GetWidgetDebtsListener)

}
