/*
 * Sealed Throwable family for failures of sending the Firebase token, each holding a status code
 * and response body, so callers can branch and still report what came back.
 */
package net.cyritro.campusdigital.domain.data.error

sealed class SendFireBaseTokenError : Throwable() {
    class InternalError(val statusCode: Int, val body: String) : SendFireBaseTokenError()
    class AccessDenied(val statusCode: Int, val body: String) : SendFireBaseTokenError()
    /**
     * Built with no arguments, it reports status -1 and an empty body.
     */
    class Unknown(val statusCode: Int = -1, val body: String = "") : SendFireBaseTokenError()
    class InvalidRequest(val statusCode: Int, val body: String) : SendFireBaseTokenError()
    class LoginRequired(val statusCode: Int = -1, val body: String = "Access token is required to perform this operation") : SendFireBaseTokenError()
    class Forbidden(val statusCode: Int, val body: String) : SendFireBaseTokenError()
    class NotFound(val statusCode: Int, val body: String) : SendFireBaseTokenError()
    class BadGateway(val statusCode: Int, val body: String) : SendFireBaseTokenError()
}
