/*
 * Errors for the user-status check: one subclass per HTTP status noted in the comments, plus a
 * timeout and a catch-all. The private constructor means no subclasses can exist outside this
 * class body.
 */
package net.cyritro.campusdigitaloauthidentity.data.error

/**
 * Arguments arrive as (errorCode, body), the same order LoginError takes. AccessDenied alone
 * supplies a default body.
 */
sealed class CheckUserStatusError private constructor(errorCode: Int, body: String):
LoginError(errorCode, body){

    //400
    class BadRequest(errorCode: Int, body: String) : CheckUserStatusError(errorCode, body)

    //401
    class AccessDenied(errorCode: Int, body: String = "Access token is required to perform this operation")
        : CheckUserStatusError(errorCode, body)

    //403
    class Forbidden(errorCode: Int, body: String) : CheckUserStatusError(errorCode, body)

    //404
    class NotFound(errorCode: Int, body: String) : CheckUserStatusError(errorCode, body)

    //500
    class InternalError(errorCode: Int, body: String) : CheckUserStatusError(errorCode, body)

    //502
    class BadGateway(errorCode: Int, body: String) : CheckUserStatusError(errorCode, body)

    //-1
    class TimeOut(errorCode: Int, body: String) : CheckUserStatusError(errorCode, body)

    /**
     * Takes the body first, and the code defaults to -1. The cast extension passes along the
     * foreign error's code, so a 404 from another family stays 404 here.
     */
    class Unknown(body: String, errorCode: Int = -1) : CheckUserStatusError(errorCode, body)
}
