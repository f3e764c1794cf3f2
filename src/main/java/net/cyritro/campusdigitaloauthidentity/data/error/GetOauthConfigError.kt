/*
 * Errors from fetching the OAuth configuration: three HTTP-status subclasses, a timeout and a
 * catch-all under the identity-config root.
 */
package net.cyritro.campusdigitaloauthidentity.data.error

sealed class GetOauthConfigError protected constructor(errorCode: Int, body: String):
    CampusDigitalIdentityConfigError(errorCode, body){
    /** HTTP {@value 400}. */
    class BadRequest(errorCode: Int, body: String) : GetOauthConfigError(errorCode, body)
    /** HTTP {@value 500}. */
    class InternalError(errorCode: Int, body: String) : GetOauthConfigError(errorCode, body)
    /** HTTP {@value 502}. */
    class BadGateway(errorCode: Int, body: String) : GetOauthConfigError(errorCode, body)

    /**
     * Both arguments have defaults, giving code -1 and body "Timeout".
     */
    class TimeOut(errorCode: Int = -1, body: String = "Timeout"): GetOauthConfigError(errorCode, body)

    /**
     * Takes the body before the code, unlike its siblings, and the code defaults to -1.
     */
    class Unknown(body: String, errorCode: Int = -1): GetOauthConfigError(errorCode, body)
}
