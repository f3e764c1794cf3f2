/*
 * Closed set of failures for the credential request, so callers can branch over every case with an
 * exhaustive when. Each subclass forwards its code and body to DataError.
 */
package net.cyritro.campusdigitalcredential.data.error

sealed class GetCredentialError(statusCode: Int, body: String) : DataError(statusCode,body){
    class AccessDenied(statusCode: Int, body: String): GetCredentialError(statusCode,body)
    class BadRequest(statusCode: Int, body: String):GetCredentialError(statusCode,body)
    class NotFound(statusCode: Int, body: String):GetCredentialError(statusCode,body)
    class InternalError(statusCode: Int, body: String):GetCredentialError(statusCode,body)
    /**
     * Both arguments have defaults, so it can be built bare when there is no response to copy
     * from.
     */
    class Unknown(statusCode: Int = Unknown_CODE, body:String = EMPETY_BODY):GetCredentialError(statusCode,body)
    class BadGateway(statusCode: Int, body: String):GetCredentialError(statusCode,body)
    class Forbidden(statusCode: Int, body: String):GetCredentialError(statusCode,body)
    class TimeOut(statusCode: Int, body: String):GetCredentialError(statusCode,body)
    /**
     * Not tied to an HTTP reply. Its defaults supply the unknown code and a fixed message as the
     * body.
     */
    class CredentialNotExists(statusCode: Int = Unknown_CODE, body: String ="Credential not exists"):GetCredentialError(statusCode,body)
}
