/*
 * Failure cases for fetching a widget credential. A when expression over the sealed type must
 * cover all seven subclasses, each exposing its own statusCode and body.
 */
package net.cyritro.campusdigital.domain.data.error

sealed class GetWidgetCredentialError : Throwable(){
    /**
     * The defaults allow a no-argument throw with statusCode -1 and the fixed access-token
     * message.
     */
    class LoginRequired(
        val statusCode: Int = -1,
        val body: String = "Access token is required to perform this operation",
    ) : GetWidgetCredentialError()
    class BadRequest(val statusCode: Int, val body: String) : GetWidgetCredentialError()
    class Forbidden(val statusCode: Int, val body: String) : GetWidgetCredentialError()
    class NotFound(val statusCode: Int, val body: String) : GetWidgetCredentialError()
    class BadGateway(val statusCode: Int, val body: String) : GetWidgetCredentialError()
    class InternalDebtsError(val statusCode: Int, val body: String) : GetWidgetCredentialError()
    /**
     * With no arguments this gives -1 and an empty body.
     */
    class Unknown(
        val statusCode: Int = -1,
        val body: String = ""
    ) : GetWidgetCredentialError()

}
