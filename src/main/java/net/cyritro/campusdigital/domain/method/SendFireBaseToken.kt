package net.cyritro.campusdigital.domain.method

import net.cyritro.campusdigital.domain.listeners.SendFireBaseListener

/**
 * @description caso de uso
 */
interface SendFireBaseToken {

    /**
     * @description envía el token de Firebase
     */

    fun sendFireBaseToken(fireBaseToken: String, listener: SendFireBaseListener)
}
