/*
 * Token-revocation failures, as a sealed branch of LogoutError with one class per outcome, plus a
 * converter that narrows any DataError to this family.
 */
package net.cyritro.campusdigitaloauthidentity.data.error

import com.cyritro.campusdigitaluiresources.utils.DataError

sealed class RevokeTokenError(errorCode: Int, body: String) : LogoutError(errorCode, body) {
    class BadRequest(errorCode: Int, body: String) : RevokeTokenError(errorCode, body)
    class NotFound(errorCode: Int, body: String) : RevokeTokenError(errorCode, body)
    class InternalError(statusCode: Int, body: String) : RevokeTokenError(statusCode, body)
    class BadGateway(errorCode: Int, body: String) : RevokeTokenError(errorCode, body)
    class Unknown(errorCode: Int = -1, body: String = "") : RevokeTokenError(errorCode, body)
    class TimeOut(errorCode: Int = -1, body: String = "Timeout") : RevokeTokenError(errorCode, body)
}

/**
 * A receiver that already is a RevokeTokenError is returned unchanged. Any other DataError becomes
 * Unknown with code -1 and an empty body, so its own code and body are discarded.
 */
fun DataError.safaCastToRevokeTokenError(): RevokeTokenError {
    return if (this is RevokeTokenError) {
        this
    } else {
        RevokeTokenError.Unknown()
    }
}
