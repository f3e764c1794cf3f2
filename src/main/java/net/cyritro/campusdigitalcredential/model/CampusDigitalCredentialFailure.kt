/*
 * Sealed set of failures a credential request can end in, so a when over them can be exhaustive;
 * each carries a status code and a settable message.
 */
package net.cyritro.campusdigitalcredential.model

import java.io.Serializable

sealed class CampusDigitalCredentialFailure(
    val statusCode: Int,
    var message: String
): Serializable {
    /**
     * One shared instance, so setting its message changes it everywhere; it and ApiError fix code
     * -1 and an empty message.
     */
    object NoConnection : CampusDigitalCredentialFailure(-1, "")
    class ApiError : CampusDigitalCredentialFailure(-1, "")

    class InvalidRequest(statusCode: Int, message: String): CampusDigitalCredentialFailure(statusCode, message)
    class Forbidden(statusCode: Int, message: String): CampusDigitalCredentialFailure(statusCode, message)
    class NotFound(statusCode: Int, message: String): CampusDigitalCredentialFailure(statusCode, message)
    class TokenExpired(statusCode: Int, message: String): CampusDigitalCredentialFailure(statusCode, message)
    class BadGateway(statusCode: Int, message: String): CampusDigitalCredentialFailure(statusCode, message)
    class InternalError(statusCode: Int, message: String): CampusDigitalCredentialFailure(statusCode, message)
    class Unknown(statusCode: Int, message: String): CampusDigitalCredentialFailure(statusCode, message)
}
