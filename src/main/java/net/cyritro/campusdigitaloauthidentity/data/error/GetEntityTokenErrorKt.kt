package net.cyritro.campusdigitaloauthidentity.data.error

import com.cyritro.campusdigitaluiresources.utils.DataError

/**
 * Cyritro token failures become TokenError; any other error becomes Unknown with code -1.
 */
fun DataError.safeCastToGetEntityTokenError(): GetEntityTokenError = when(this){
    is GetEntityTokenError -> this
    is GetCyritroTokenError -> GetEntityTokenError.TokenError(errorCode, body)
    else -> {GetEntityTokenError.Unknown("Unknown error")}
}
