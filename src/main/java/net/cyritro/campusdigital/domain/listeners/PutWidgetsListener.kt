package net.cyritro.campusdigital.domain.listeners

import java.util.ArrayList

import net.cyritro.campusdigital.domain.data.error.PutWidgetsError
import net.cyritro.campusdigitalservices.data.WidgetsData

/**
 * Same method signatures as PutWidgetsEndpoint.Listener, so one object can implement both with
 * identical bodies.
 */
interface PutWidgetsListener {
    /**
     * Método a llamar cuando se ha guardado correctamente la lista de widgets
     */
    fun onPutWidgetsStatusSuccess(widgetsList: ArrayList<WidgetsData>)
    /**
     * Método a llamar cuando hay un error al guardar la lista de widgets
     */
    fun onPutWidgetsStatusFailure(error: PutWidgetsError)
}
