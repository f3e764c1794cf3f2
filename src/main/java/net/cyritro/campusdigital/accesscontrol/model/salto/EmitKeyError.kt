/*
 * Closed set of key-emission failures: three singleton cases, plus a provider error carrying its
 * own code and message.
 */
package net.cyritro.campusdigital.accesscontrol.model.salto

sealed class EmitKeyError {
    object Unknown : EmitKeyError()
    object NoKeyForThisProvider : EmitKeyError()
    object AccessRejected : EmitKeyError()
    class ProviderError(val code: Int, val message: String) :
        EmitKeyError()
}
