package net.cyritro.campusdigitalservices.domain.error

/**
 * Errors of the benefits cancellation (GDPR).
 * statusCode is -1 when no HTTP response arrived; the message is the server's or the failure's.
 */
sealed class GDPRCancelError(val statusCode: Int, message: String) : Throwable(message) {
    class TermsNotAccepted(statusCode: Int, message: String) : GDPRCancelError(statusCode, message)
    class AccessDenied(statusCode: Int, message: String) : GDPRCancelError(statusCode, message)
    class Forbidden(statusCode: Int, message: String) : GDPRCancelError(statusCode, message)
    class NotFound(statusCode: Int, message: String) : GDPRCancelError(statusCode, message)
    class InternalError(statusCode: Int, message: String) : GDPRCancelError(statusCode, message)
    class BadGateway(statusCode: Int, message: String) : GDPRCancelError(statusCode, message)
    class Unknown(statusCode: Int, message: String) : GDPRCancelError(statusCode, message)
}
