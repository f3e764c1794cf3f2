/*
 * Models a key emission as loading, succeeded or failed; only Failure carries data, its
 * EmitKeyError.
 */
package net.cyritro.campusdigital.accesscontrol.presentation.viewmodel

import net.cyritro.campusdigital.accesscontrol.model.salto.EmitKeyError

internal sealed class EmitKeyStatus {
    object Success : EmitKeyStatus()
    data class Failure(val error: EmitKeyError) : EmitKeyStatus()
    object Loading : EmitKeyStatus()
}
