/*
 * Sealed set of error kinds whose subclasses pass statusCode and body unchanged to
 * GenericDataError. It has InvalidRequest where the other two families have BadRequest, and it
 * adds LoginRequired.
 */
package net.cyritro.campusdigital.accesscontrol.data.error

sealed class GetSaltoKeysError(statusCode: Int, body: String) : GenericDataError(statusCode, body) {
    class AccessDenied(statusCode: Int, body: String) : GetSaltoKeysError(statusCode, body)
    class NoKeyForThisProvider(statusCode: Int = -1, body: String = "There is no key for this provider") :
        GetSaltoKeysError(statusCode, body)

    /**
     * Like NoKeyForThisProvider, it can be built with no server response, since statusCode
     * defaults to -1. isAccessDenied is true only if a caller passes 401.
     */
    class LoginRequired(
        statusCode: Int = -1,
        body: String = "Access token is required to perform this operation"
    ) :
        GetSaltoKeysError(statusCode, body)

    class Unknown(statusCode: Int, body: String) : GetSaltoKeysError(statusCode, body)
    class Forbidden(statusCode: Int, body: String) : GetSaltoKeysError(statusCode, body)
    class InternalError(statusCode: Int, body: String) : GetSaltoKeysError(statusCode, body)
    class BadGateway(statusCode: Int, body: String) : GetSaltoKeysError(statusCode, body)
    class NotFound(statusCode: Int, body: String) : GetSaltoKeysError(statusCode, body)
    class InvalidRequest(statusCode: Int, body: String) : GetSaltoKeysError(statusCode, body)
}
