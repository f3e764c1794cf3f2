package net.cyritro.campusdigitaloauthidentity.data.error

/**
 * Sealed class con las clases heredadas y sus mensajes
 * que pueda arrojar la obtención de un access token/Refresh token
 * de las entidades dado el token de sesión de Cyritro.
 */
sealed class GetEntityTokenError protected constructor(errorCode: Int, body: String) :
    CampusDigitalSessionError(errorCode, body) {



    // 400
    class BadRequest(errorCode: Int, body: String) : GetEntityTokenError(errorCode, body)

    // 403
    class ForbiddenResource(errorCode: Int, body: String) : GetEntityTokenError(errorCode, body)

    // 401
    class LoginRequired(errorCode: Int = -1, body: String = "Access token is required to perform this operation") :
        GetEntityTokenError(errorCode, body)


    // 500
    class ErrorOccurred(errorCode: Int, body: String) : GetEntityTokenError(errorCode, body)


    // 502
    class BadGetWay(errorCode: Int, body: String) : GetEntityTokenError(errorCode, body)


    /**
     * InvalidToken, TokenError and RenewTokenError map to no fixed status, so callers must supply
     * both code and body.
     */
    class InvalidToken(errorCode: Int, body: String): GetEntityTokenError(errorCode, body)

    /**
     * Built by safeCastToGetEntityTokenError from any GetCyritroTokenError, keeping that error's
     * code and body.
     */
    class TokenError(errorCode: Int, body: String): GetEntityTokenError(errorCode, body)

    /**
     * Unlike GetCyritroTokenError.RenewTokenError, this class has no default arguments.
     */
    class RenewTokenError(errorCode: Int, body: String): GetEntityTokenError(errorCode, body)

    /**
     * Mensaje de timeout de conexión
     */
    class TimeOut(errorCode: Int = -1, body: String = "Timeout"): GetEntityTokenError(errorCode, body)

    /**
     * Non-documented, unknown error
     */
    class Unknown(body: String, errorCode: Int = -1): GetEntityTokenError(errorCode, body)

}
