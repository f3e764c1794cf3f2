package net.cyritro.campusdigitaloauthidentity.data.error

import com.cyritro.campusdigitaluiresources.utils.DataError

/**
 * Cyritro token failures become AccessDenied; anything else becomes Unknown with its code and
 * body.
 */
fun DataError.safaCastToCheckUserStatusError(): CheckUserStatusError = when (this) {
    is CheckUserStatusError -> this
    is GetCyritroTokenError -> CheckUserStatusError.AccessDenied(errorCode, body)
    else -> CheckUserStatusError.Unknown(body, errorCode)
}
