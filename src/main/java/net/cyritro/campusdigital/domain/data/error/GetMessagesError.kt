/*
 * Failure cases for loading messages, with the status code and body kept on each subclass rather
 * than on the sealed base.
 */
package net.cyritro.campusdigital.domain.data.error

sealed class GetMessagesError : Throwable() {

    /**
     * The defaults let this be thrown with no arguments, giving statusCode -1 and the fixed
     * access-token message.
     */
    class LoginRequired(
        val statusCode: Int = -1,
        val body: String = "Access token is required to perform this operation",
    ) : GetMessagesError()


    class AccessDenied(
        val statusCode: Int,
        val body: String
    ) : GetMessagesError()

    class BadGateway(
        val statusCode: Int,
        val body: String
    ) : GetMessagesError()

    class InternalError(
        val statusCode: Int,
        val body: String
    ) : GetMessagesError()

    /**
     * The defaults are -1 and an empty body; this family has no NotFound or InvalidRequest case.
     */
    class Unknown(
        val statusCode: Int = -1,
        val body: String = ""
    ) : GetMessagesError()

}
