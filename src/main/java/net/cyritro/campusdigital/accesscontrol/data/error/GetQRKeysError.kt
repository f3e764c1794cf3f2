/*
 * Sealed set of error kinds with the same subclasses as the configuration errors, plus
 * NoKeyForThisProvider. Each one passes statusCode and body unchanged to GenericDataError.
 */
package net.cyritro.campusdigital.accesscontrol.data.error

sealed class GetQRKeysError(
    statusCode: Int,
    body: String
) : GenericDataError(statusCode, body) {
    class BadRequest(statusCode: Int, body: String) : GetQRKeysError(statusCode, body)
    class AccessDenied(statusCode: Int, body: String) : GetQRKeysError(statusCode, body)
    class Forbidden(statusCode: Int, body: String) : GetQRKeysError(statusCode, body)
    class NotFound(statusCode: Int, body: String) : GetQRKeysError(statusCode, body)
    class Unknown(statusCode: Int, body: String) : GetQRKeysError(statusCode, body)
    class InternalError(statusCode: Int, body: String) : GetQRKeysError(statusCode, body)
    class BadGateway(statusCode: Int, body: String) : GetQRKeysError(statusCode, body)
    /**
     * Built without a response, it defaults to statusCode -1, so isAccessDenied is false unless a
     * caller passes 401.
     */
    class NoKeyForThisProvider(statusCode: Int = -1, body: String = "There is no key for this provider") :
        GetQRKeysError(statusCode, body)
}
