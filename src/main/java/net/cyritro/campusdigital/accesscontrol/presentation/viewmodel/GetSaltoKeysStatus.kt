/*
 * Lists the Salto key fetch states. Unlike the QR version, Success has no data and only Failure
 * holds a value.
 */
package net.cyritro.campusdigital.accesscontrol.presentation.viewmodel

import net.cyritro.campusdigital.accesscontrol.data.error.GetSaltoKeysError

sealed class GetSaltoKeysStatus {
    object Success : GetSaltoKeysStatus()
    data class Failure(val error: GetSaltoKeysError) : GetSaltoKeysStatus()
    object Loading : GetSaltoKeysStatus()
}
