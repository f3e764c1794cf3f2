/*
 * Process-wide holder for the one listener that SelectIdpActivity reads in onCreate. Only
 * setListener and clearListener change it.
 */
package net.cyritro.campusdigitaloauthidentity.presentation.ui.idp

internal object SelectIdpInternalListenerManager {

    var listener: SelectIdpInternalListener? = null
        private set

    fun setListener(newListener: SelectIdpInternalListener) {
        listener = newListener
    }

    fun clearListener(){
        listener = null
    }
}
