/*
 * Failure cases for loading the campus config. The sealed base declares no fields, so each
 * subclass holds its own status code and body.
 */
package net.cyritro.campusdigital.domain.data.error

sealed class GetCampusLiteConfigError:Throwable(){
    /**
     * Both fields have defaults, so this can be thrown with no arguments; statusCode is then -1
     * and body is the fixed access-token message.
     */
    class LoginRequired(
        val statusCode: Int = -1,
        val body: String = "Access token is required to perform this operation"
    ) : GetCampusLiteConfigError()
    class NotFound(val statusCode: Int, val body: String) : GetCampusLiteConfigError()
    class InvalidRequest(val statusCode: Int, val body: String) : GetCampusLiteConfigError()
    class AccessDenied(val statusCode: Int, val body: String) : GetCampusLiteConfigError()
    class BadGateway(val statusCode: Int, val body: String) : GetCampusLiteConfigError()
    class InternalError(val statusCode: Int, val body: String) : GetCampusLiteConfigError()
    /**
     * The defaults are -1 and an empty body, so this can be built with no arguments.
     */
    class Unknown(
        val statusCode: Int = -1,
        val body: String = ""
    ) : GetCampusLiteConfigError()
}
