package net.cyritro.campusdigital.domain.listeners

import net.cyritro.campusdigital.domain.data.error.SendFireBaseTokenError

/**
 * Same method signatures as SendFirebaseTokenEndPoint.Listener, so one object can implement both;
 * success carries no payload.
 */
interface SendFireBaseListener {
    /**
     * Método a llamar cuando se ha guardado correctamente el Token Firebase
     */
    fun onSendFireBaseTokenStatusSuccess()
    /**
     * Método a llamar cuando hay un error al guardar el Token Firebase.
     */
    fun onSendFireBaseStatusFailure(error: SendFireBaseTokenError)
}
