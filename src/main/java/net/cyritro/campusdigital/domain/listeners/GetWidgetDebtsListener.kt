package net.cyritro.campusdigital.domain.listeners

import net.cyritro.campusdigital.domain.data.error.GetWidgetDebtsError
import net.cyritro.campusdigital.models.widgets.debts.WidgetsDebtsData

/**
 * Callbacks for loading widget debt data; success carries a WidgetsDebtsData and failure a
 * GetWidgetDebtsError.
 */
interface GetWidgetDebtsListener {
    /**
     * Método a llamar cuando hay un error al cargar los datos de las deudas del widget
     */
    fun onGetWidgetDebtsFailure(error: GetWidgetDebtsError)
    /**
     * Método a llamar cuando los datos de las deudas del widget se han cargado correctamente
     */
    fun onGetWidgetDebtsStatusSuccess(widgetsDebtsData: WidgetsDebtsData)
}
