package net.cyritro.campusdigitalservices.domain.error

/**
 * Errors of the user support request types.
 * statusCode is -1 when no HTTP response arrived; the message is the server's or the failure's.
 */
sealed class GetCustomerRequestTypesError(val statusCode: Int, message: String) : Throwable(message) {
    class InvalidRequest(statusCode: Int, message: String) : GetCustomerRequestTypesError(statusCode, message)
    class AccessDenied(statusCode: Int, message: String) : GetCustomerRequestTypesError(statusCode, message)
    class NotFound(statusCode: Int, message: String) : GetCustomerRequestTypesError(statusCode, message)
    class InternalError(statusCode: Int, message: String) : GetCustomerRequestTypesError(statusCode, message)
    class BadGateway(statusCode: Int, message: String) : GetCustomerRequestTypesError(statusCode, message)
    class Unknown(statusCode: Int, message: String) : GetCustomerRequestTypesError(statusCode, message)
}
