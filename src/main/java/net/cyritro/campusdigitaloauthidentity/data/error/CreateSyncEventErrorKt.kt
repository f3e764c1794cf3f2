package net.cyritro.campusdigitaloauthidentity.data.error

import com.cyritro.campusdigitaluiresources.utils.DataError

/**
 * Cyritro token failures map to AccessDenied; others become Unknown keeping only the code.
 */
fun DataError.safaCastToCreateSyncEventError(): CreateSyncEventError = when (this) {
    is CreateSyncEventError -> this
    is GetCyritroTokenError -> CreateSyncEventError.AccessDenied(errorCode, body)
    else -> CreateSyncEventError.Unknown("", errorCode = errorCode)
}
