package net.cyritro.campusdigital.domain.listeners

import net.cyritro.campusdigital.domain.data.error.GetWidgetHidError
import net.cyritro.campusdigital.models.widgets.hid.WidgetsHidData

/**
 * Callbacks for loading widget HID data; success carries a WidgetsHidData and failure a
 * GetWidgetHidError.
 */
interface GetWidgetHidListener {
    /**
     * Método a llamar cuando hay un error al cargar los datos del HID del widget
     */
    fun onGetWidgetHidFailure(error: GetWidgetHidError)
    /**
     * Método a llamar cuando los datos del HID del widget se han cargado correctamente
     */
    fun onGetWidgetHidStatusSuccess(widgetsHidData: WidgetsHidData)
}
