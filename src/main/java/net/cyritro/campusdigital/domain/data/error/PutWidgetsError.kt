/*
 * Sealed Throwable family for failures of putting widgets, each with a status code and body; it
 * adds InvalidRequest to the mark-as-viewed set.
 */
package net.cyritro.campusdigital.domain.data.error

sealed class PutWidgetsError : Throwable() {
    class InternalError(val statusCode: Int, val body: String) : PutWidgetsError()
    class AccessDenied(val statusCode: Int, val body: String) : PutWidgetsError()
    class Unknown(val statusCode: Int = -1, val body: String = "") : PutWidgetsError()
    class InvalidRequest(val statusCode: Int, val body: String) : PutWidgetsError()
    /**
     * Its defaults let it be built without a response: status -1 and a fixed message.
     */
    class LoginRequired(val statusCode: Int = -1, val body: String = "Access token is required to perform this operation") : PutWidgetsError()
    class BadGateway(val statusCode: Int, val body: String) : PutWidgetsError()
}
