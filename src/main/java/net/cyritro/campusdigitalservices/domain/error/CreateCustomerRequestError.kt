package net.cyritro.campusdigitalservices.domain.error

/**
 * Errors of the user support request.
 * statusCode is -1 when no HTTP response arrived; the message is the server's or the failure's.
 */
sealed class CreateCustomerRequestError(val statusCode: Int, message: String) : Throwable(message) {
    class InvalidRequest(statusCode: Int, message: String) : CreateCustomerRequestError(statusCode, message)
    class AccessDenied(statusCode: Int, message: String) : CreateCustomerRequestError(statusCode, message)
    class NotFound(statusCode: Int, message: String) : CreateCustomerRequestError(statusCode, message)
    class InternalError(statusCode: Int, message: String) : CreateCustomerRequestError(statusCode, message)
    class BadGateway(statusCode: Int, message: String) : CreateCustomerRequestError(statusCode, message)
    class Unknown(statusCode: Int, message: String) : CreateCustomerRequestError(statusCode, message)
}
