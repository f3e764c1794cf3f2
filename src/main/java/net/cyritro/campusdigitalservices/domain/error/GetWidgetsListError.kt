package net.cyritro.campusdigitalservices.domain.error

/**
 * Errors of the widget list request.
 * statusCode is -1 when no HTTP response arrived; the message is the server's or the failure's.
 */
sealed class GetWidgetsListError(val statusCode: Int, message: String) : Throwable(message) {
    class LoginRequired(statusCode: Int = -1, message: String = "Access token is required to perform this operation") : GetWidgetsListError(statusCode, message)
    class AccessDenied(statusCode: Int, message: String) : GetWidgetsListError(statusCode, message)
    class NotFound(statusCode: Int, message: String) : GetWidgetsListError(statusCode, message)
    class InternalError(statusCode: Int, message: String) : GetWidgetsListError(statusCode, message)
    class BadGateway(statusCode: Int, message: String) : GetWidgetsListError(statusCode, message)
    class Unknown(statusCode: Int, message: String) : GetWidgetsListError(statusCode, message)
}
