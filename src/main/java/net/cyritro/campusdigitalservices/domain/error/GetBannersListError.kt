package net.cyritro.campusdigitalservices.domain.error

/**
 * Errors of the banner list (advertisements) request.
 * statusCode is -1 when no HTTP response arrived; the message is the server's or the failure's.
 */
sealed class GetBannersListError(val statusCode: Int, message: String) : Throwable(message) {
    class AccessDenied(statusCode: Int, message: String) : GetBannersListError(statusCode, message)
    class InternalError(statusCode: Int, message: String) : GetBannersListError(statusCode, message)
    class BadGateway(statusCode: Int, message: String) : GetBannersListError(statusCode, message)
    class Unknown(statusCode: Int, message: String) : GetBannersListError(statusCode, message)
}
