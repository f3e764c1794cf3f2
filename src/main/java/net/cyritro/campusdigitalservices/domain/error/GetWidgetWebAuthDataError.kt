package net.cyritro.campusdigitalservices.domain.error

/**
 * Errors of the web widget's auth data; EntityTokenExpired when the entity token handed to the web
 * view has expired.
 * statusCode is -1 when no HTTP response arrived; the message is the server's or the failure's.
 */
sealed class GetWidgetWebAuthDataError(val statusCode: Int, message: String) : Throwable(message), ShowServiceError {
    class BadRequest(statusCode: Int, message: String) : GetWidgetWebAuthDataError(statusCode, message)
    class AccessDenied(statusCode: Int, message: String) : GetWidgetWebAuthDataError(statusCode, message)
    class EntityTokenExpired(statusCode: Int, message: String) : GetWidgetWebAuthDataError(statusCode, message)
    class InternalError(statusCode: Int, message: String) : GetWidgetWebAuthDataError(statusCode, message)
    class BadGateway(statusCode: Int, message: String) : GetWidgetWebAuthDataError(statusCode, message)
    class ServiceUnavailable(statusCode: Int, message: String) : GetWidgetWebAuthDataError(statusCode, message)
    class Unknown(statusCode: Int, message: String) : GetWidgetWebAuthDataError(statusCode, message)
}
