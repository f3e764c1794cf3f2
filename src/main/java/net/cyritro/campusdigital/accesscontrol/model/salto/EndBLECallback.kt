/*
 * Reports how a key emission ended: success, or failure with an EmitKeyError.
 */
package net.cyritro.campusdigital.accesscontrol.model.salto

interface EndBLECallback {
    fun onEmitKeySuccess()

    fun onEmitFailure(error: EmitKeyError)
}
