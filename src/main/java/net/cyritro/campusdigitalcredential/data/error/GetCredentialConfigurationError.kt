/*
 * Closed set of failures for the credential-configuration request. Each subclass only tags the
 * kind of failure and passes its status code and body unchanged to DataError.
 */
package net.cyritro.campusdigitalcredential.data.error

sealed class GetCredentialConfigurationError(statusCode: Int,body: String) : DataError(statusCode,body) {
    class AccessDenied(statusCode: Int,body: String):GetCredentialConfigurationError(statusCode,body)
    class BadRequest(statusCode: Int, body: String): GetCredentialConfigurationError(statusCode,body)
    class NotFound(statusCode: Int, body: String):GetCredentialConfigurationError(statusCode,body)
    class InternalError(statusCode: Int, body: String):GetCredentialConfigurationError(statusCode,body)
    class BadGateway(statusCode: Int, body: String):GetCredentialConfigurationError(statusCode,body)
    class Forbidden(statusCode: Int, body: String):GetCredentialConfigurationError(statusCode,body)
    /**
     * Fallback that safeCastToGetCredentialConfigurationError builds from any other DataError.
     * Unlike GetCredentialError.Unknown, both arguments must be given.
     */
    class Unknown(statusCode: Int, body: String):GetCredentialConfigurationError(statusCode,body)
}
