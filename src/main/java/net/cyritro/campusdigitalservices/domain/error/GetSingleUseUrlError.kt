package net.cyritro.campusdigitalservices.domain.error

/**
 * Errors of the one-time URL requests.
 * statusCode is -1 when no HTTP response arrived; the message is the server's or the failure's.
 */
sealed class GetSingleUseUrlError(val statusCode: Int, message: String) : Throwable(message) {
    class AccessDenied(statusCode: Int, message: String) : GetSingleUseUrlError(statusCode, message)
    class NotFound(statusCode: Int, message: String) : GetSingleUseUrlError(statusCode, message)
    class InternalError(statusCode: Int, message: String) : GetSingleUseUrlError(statusCode, message)
    class BadGateway(statusCode: Int, message: String) : GetSingleUseUrlError(statusCode, message)
    class Unknown(statusCode: Int, message: String) : GetSingleUseUrlError(statusCode, message)
}
