/*
 * Errors for creating a sync event: HTTP-status subclasses, a timeout and a catch-all, sealed
 * under LoginError through a private constructor.
 */
package net.cyritro.campusdigitaloauthidentity.data.error

/**
 * Takes (body, errorCode), the reverse of LoginError and of every subclass, so each subclass swaps
 * its two arguments when it calls this constructor.
 */
sealed class CreateSyncEventError private constructor(body: String, errorCode: Int):
LoginError(
    errorCode, body

){
    //400
    class BadRequest(errorCode: Int, body: String) : CreateSyncEventError(body, errorCode)

    //401
    class AccessDenied(errorCode: Int, body: String = "Access token is required to perform this operation")
        : CreateSyncEventError(body, errorCode)

    //403
    class Forbidden(errorCode: Int, body: String) : CreateSyncEventError(body, errorCode)

    //500
    class InternalError(errorCode: Int, body: String) : CreateSyncEventError(body, errorCode)

    //502
    class BadGateway(errorCode: Int, body: String) : CreateSyncEventError(body, errorCode)

    //-1
    class TimeOut(errorCode: Int = -1, body: String = "Timeout") : CreateSyncEventError(body, errorCode)

    /**
     * The cast extension keeps only the foreign error's code here, not its body.
     */
    class Unknown(body: String, errorCode: Int = -1): CreateSyncEventError(body, errorCode)
}
