/*
 * Failure cases for fetching HID configuration. Every subclass requires an explicit status code
 * and body.
 */
package net.cyritro.campusdigital.domain.data.error

sealed class GetHIDConfigurationError:Throwable(){

    class NotFound(val statusCode: Int, val body: String) : GetHIDConfigurationError()
    class InvalidRequest(val statusCode: Int, val body: String) : GetHIDConfigurationError()
    class AccessDenied(val statusCode: Int, val body: String) : GetHIDConfigurationError()
    class BadGateway(val statusCode: Int, val body: String) : GetHIDConfigurationError()
    class InternalError(val statusCode: Int, val body: String) : GetHIDConfigurationError()
    /**
     * Unlike its sibling families, Unknown here has no defaults and there is no LoginRequired
     * case, so callers must pass a code even for unmapped failures.
     */
    class Unknown(val statusCode: Int, val body: String) : GetHIDConfigurationError()

}
