package net.cyritro.campusdigitalservices.domain.error

/**
 * Errors of the services configuration; USER_INFORMATION_ERROR when the configuration loaded but
 * the user's data did not.
 * statusCode is -1 when no HTTP response arrived; the message is the server's or the failure's.
 */
sealed class GetServicesConfigurationError(val statusCode: Int, message: String) : Throwable(message) {
    class BadRequest(statusCode: Int, message: String) : GetServicesConfigurationError(statusCode, message)
    class Forbidden(statusCode: Int, message: String) : GetServicesConfigurationError(statusCode, message)
    class NotFound(statusCode: Int, message: String) : GetServicesConfigurationError(statusCode, message)
    class InternalError(statusCode: Int, message: String) : GetServicesConfigurationError(statusCode, message)
    class BadGateway(statusCode: Int, message: String) : GetServicesConfigurationError(statusCode, message)
    class Unknown(statusCode: Int, message: String) : GetServicesConfigurationError(statusCode, message)
    object USER_INFORMATION_ERROR : GetServicesConfigurationError(-1, "User information could not be loaded")
}
