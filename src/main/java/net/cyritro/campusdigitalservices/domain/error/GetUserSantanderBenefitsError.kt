package net.cyritro.campusdigitalservices.domain.error

/**
 * Errors of reading the user's benefits data.
 * statusCode is -1 when no HTTP response arrived; the message is the server's or the failure's.
 */
sealed class GetUserSantanderBenefitsError(statusCode: Int, message: String) : UserError(statusCode, message) {
    class BadRequest(statusCode: Int, message: String) : GetUserSantanderBenefitsError(statusCode, message)
    class AccessDenied(statusCode: Int, message: String) : GetUserSantanderBenefitsError(statusCode, message)
    class Forbidden(statusCode: Int, message: String) : GetUserSantanderBenefitsError(statusCode, message)
    class NotFound(statusCode: Int, message: String) : GetUserSantanderBenefitsError(statusCode, message)
    class InternalError(statusCode: Int, message: String) : GetUserSantanderBenefitsError(statusCode, message)
    class BadGateway(statusCode: Int, message: String) : GetUserSantanderBenefitsError(statusCode, message)
    class Unknown(statusCode: Int, message: String) : GetUserSantanderBenefitsError(statusCode, message)
}
