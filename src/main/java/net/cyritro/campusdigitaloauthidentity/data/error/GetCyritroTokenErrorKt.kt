/*
 * Converts any DataError into the Cyritro token error family.
 */
package net.cyritro.campusdigitaloauthidentity.data.error

import com.cyritro.campusdigitaluiresources.utils.DataError

/**
 * Foreign errors become RenewTokenError with its default code -1 and default body.
 */
fun DataError.safeCastToGetCyritroTokenError(): GetCyritroTokenError = when(this){
    is GetCyritroTokenError -> this
    else -> {GetCyritroTokenError.RenewTokenError()}
}
