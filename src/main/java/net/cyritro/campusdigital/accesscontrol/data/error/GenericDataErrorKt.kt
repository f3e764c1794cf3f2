/*
 * Narrows a GenericDataError to one of three sealed families. An instance already of that family
 * is returned unchanged. Any other becomes the family's Unknown, carrying the same status code and
 * body, so callers can match exhaustively on the sealed type.
 */
@file:JvmName("GenericDataErrorKt")

package net.cyritro.campusdigital.accesscontrol.data.error

fun GenericDataError.safeCastToGetQRKeysError(): GetQRKeysError {
    return if (this is GetQRKeysError) {
        this
    } else {
        GetQRKeysError.Unknown(statusCode, body)
    }
}

fun GenericDataError.safeCastToGetAccessControlConfigurationError(): GetAccessControlConfigurationError {
    return if (this is GetAccessControlConfigurationError) {
        this
    } else {
        GetAccessControlConfigurationError.Unknown(statusCode, body)
    }
}

fun GenericDataError.safeCastToGetSaltoKeysError(): GetSaltoKeysError {
    return if (this is GetSaltoKeysError) {
        this
    } else {
        GetSaltoKeysError.Unknown(statusCode, body)
    }
}
