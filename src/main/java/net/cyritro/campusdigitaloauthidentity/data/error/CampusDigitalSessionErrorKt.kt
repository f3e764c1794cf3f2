package net.cyritro.campusdigitaloauthidentity.data.error

import com.cyritro.campusdigitaluiresources.utils.DataError

/**
 * Extensión de Dataerror que hace un safeCast a la clase [CampusDigitalSessionError].
 * De encontrarse que no hace cast a ninguna de sus hijos,
 *
 * @return La clase [CampusDigitalSessionError.Unknown].
 */
fun DataError.safeCastToCampusDigitalSessionError(): CampusDigitalSessionError {
    // Session subtypes such as GetCyritroTokenError pass through unchanged; any other error
    // becomes Unknown with its code and body kept.
    return when (this) {
        is CampusDigitalSessionError -> this
        else -> CampusDigitalSessionError.Unknown(errorCode, body)
    }
}
