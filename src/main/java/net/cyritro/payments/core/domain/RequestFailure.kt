package net.cyritro.payments.core.domain

import java.io.Serializable

/**
 * Why a request to the payments server failed. Serializable, so it travels in navigation
 * arguments; statusCode is the error body's status, or -1, and the subtype shows the HTTP code.
 */
sealed class RequestFailure(val statusCode: Int, var message: String) : Serializable {
    object NoConnection : RequestFailure(-1, "")
    class ApiError(statusCode: Int, message: String) : RequestFailure(statusCode, message)
    class InvalidRequest(statusCode: Int, message: String) : RequestFailure(statusCode, message)
    class NotFound(statusCode: Int, message: String) : RequestFailure(statusCode, message)
    class TokenExpired(statusCode: Int, message: String) : RequestFailure(statusCode, message)
    class InternalError(statusCode: Int, message: String) : RequestFailure(statusCode, message)
    class Unknown(statusCode: Int, message: String) : RequestFailure(statusCode, message)
}
