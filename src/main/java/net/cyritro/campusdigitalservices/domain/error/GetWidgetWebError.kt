package net.cyritro.campusdigitalservices.domain.error

/**
 * Errors of the web widget request.
 * statusCode is -1 when no HTTP response arrived; the message is the server's or the failure's.
 */
sealed class GetWidgetWebError(val statusCode: Int, message: String) : Throwable(message) {
    class LoginRequired(statusCode: Int = -1, message: String = "Access token is required to perform this operation") : GetWidgetWebError(statusCode, message)
    class AccessDenied(statusCode: Int, message: String) : GetWidgetWebError(statusCode, message)
    class NotFound(statusCode: Int, message: String) : GetWidgetWebError(statusCode, message)
    class InternalError(statusCode: Int, message: String) : GetWidgetWebError(statusCode, message)
    class BadGateway(statusCode: Int, message: String) : GetWidgetWebError(statusCode, message)
    class Unknown(statusCode: Int, message: String) : GetWidgetWebError(statusCode, message)
}
