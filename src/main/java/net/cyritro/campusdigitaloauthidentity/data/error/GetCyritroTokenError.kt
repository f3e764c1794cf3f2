package net.cyritro.campusdigitaloauthidentity.data.error

/**
 * Sealed class con las clases heredadas y sus mensajes
 * que pueda arrojar la obtención y refresco del token de sesión
 * gracias al refresh token de SSO de Cyritro.
 */
sealed class GetCyritroTokenError protected constructor(errorCode: Int, body: String) : CampusDigitalSessionError(errorCode, body) {


    /** @param errorCode HTTP (-1).
    @param body code for the response given by the api.
     */
    class LoginRequired(errorCode: Int = -1, body: String = "Access token is required to perform this operation") : GetCyritroTokenError(errorCode, body)


    /**
     * Returned by safeCastToGetCyritroTokenError for any other error type, so that error's code
     * and body are not carried over.
     */
    class RenewTokenError(errorCode: Int = -1, body: String = "There was an error attempting to refresh token"): GetCyritroTokenError(errorCode, body)

    /**
     * Mensaje de timeout de conexión
     */
    class TimeOut(errorCode: Int = -1, body: String = "Timeout"): GetCyritroTokenError(errorCode, body)

    /**
     * Unlike the other Unknown classes, errorCode comes first here and both arguments have
     * defaults.
     */
    class Unknown(errorCode: Int = -1, body: String = "Unknown error"): GetCyritroTokenError(errorCode, body)

}
