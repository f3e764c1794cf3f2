/*
 * Sealed set of seven error kinds. Each subclass only tags the kind of failure and passes
 * statusCode and body unchanged to GenericDataError, so a when over this type must cover exactly
 * these cases or add an else.
 */
package net.cyritro.campusdigital.accesscontrol.data.error

sealed class GetAccessControlConfigurationError(
    statusCode: Int,
    body: String
) : GenericDataError(statusCode, body) {
    class BadRequest(statusCode: Int, body: String) : GetAccessControlConfigurationError(statusCode, body)
    /**
     * isAccessDenied checks statusCode rather than the subclass, so it returns true for this class
     * only when the code is 401.
     */
    class AccessDenied(statusCode: Int, body: String) : GetAccessControlConfigurationError(statusCode, body)
    class Forbidden(statusCode: Int, body: String) : GetAccessControlConfigurationError(statusCode, body)
    class NotFound(statusCode: Int, body: String) : GetAccessControlConfigurationError(statusCode, body)
    class Unknown(statusCode: Int, body: String) : GetAccessControlConfigurationError(statusCode, body)
    class InternalError(statusCode: Int, body: String) : GetAccessControlConfigurationError(statusCode, body)
    class BadGateway(statusCode: Int, body: String) : GetAccessControlConfigurationError(statusCode, body)
}
