package net.cyritro.campusdigital.domain.listeners

import net.cyritro.campusdigital.domain.data.error.GetWidgetCredentialError
import net.cyritro.campusdigital.domain.data.widgets.credential.WidgetsCredential

/**
 * Callbacks for loading a widget's credentials; success carries a WidgetsCredential and failure a
 * GetWidgetCredentialError.
 */
interface GetWidgetCredentialListener {
    /**
     * Método a llamar cuando hay un error al cargar las credenciales del widget
     */
    fun onGetWidgetCredentialFailure(error: GetWidgetCredentialError)
    /**
     * Método a llamar cuando las credenciales del widget se han cargado correctamente
     */
    fun onGetWidgetCredentialStatusSuccess(widgetsCredential: WidgetsCredential)
}
