/*
 * Failures of marking as viewed, as a sealed Throwable: each subclass holds a status code and
 * body, and a when over them can be exhaustive.
 */
package net.cyritro.campusdigital.domain.data.error

sealed class MarkAsViewedError : Throwable() {
    class InternalError(val statusCode: Int, val body: String) : MarkAsViewedError()
    class AccessDenied(val statusCode: Int, val body: String) : MarkAsViewedError()
    class Unknown(val statusCode: Int = -1, val body: String = "") : MarkAsViewedError()
    class LoginRequired(val statusCode: Int = -1, val body: String = "Access token is required to perform this operation") : MarkAsViewedError()
    class BadGateway(val statusCode: Int, val body: String) : MarkAsViewedError()
}
