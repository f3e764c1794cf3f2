/*
 * Typed failures for a version check, each carrying a status code and a response body.
 */
package net.cyritro.campusdigital.domain.data.error

/**
 * Both values are declared on the sealed base, so a handler can read them without casting, and no
 * subclass has defaults.
 */
sealed class CheckVersionError(val statusCode:Int, val body:String): Throwable() {
    class NotFound(statusCode: Int, body:String):CheckVersionError(statusCode, body)
    class InvalidRequest(statusCode: Int, body:String):CheckVersionError(statusCode, body)
    class BadGateway(statusCode: Int, body:String):CheckVersionError(statusCode, body)
    class Unknown(statusCode: Int, body:String):CheckVersionError(statusCode, body)
    class InternalError(statusCode: Int, body:String):CheckVersionError(statusCode, body)

}
