/*
 * Errors from fetching an entity provider's configuration, grouped under the identity-config root:
 * four HTTP-status subclasses, a timeout and a catch-all.
 */
package net.cyritro.campusdigitaloauthidentity.data.error

/**
 * The protected constructor passes (errorCode, body) on unchanged to the parent.
 */
sealed class GetEntityProviderConfigError protected constructor(errorCode: Int, body: String):
CampusDigitalIdentityConfigError(errorCode, body){
    /** HTTP {@value 400}. */
    class BadRequest(errorCode: Int, body: String) : GetEntityProviderConfigError(errorCode, body)
    /** HTTP {@value 404}. */
    class NotFound(errorCode: Int, body: String) : GetEntityProviderConfigError(errorCode, body)
    /** HTTP {@value 500}. */
    class InternalError(statusCode: Int, body: String) : GetEntityProviderConfigError(statusCode, body)
    /** HTTP {@value 502}. */
    class BadGateway(errorCode: Int, body: String) : GetEntityProviderConfigError(errorCode, body)

    /**
     * Both arguments have defaults, so a call with no arguments gives code -1 and body "Timeout".
     */
    class TimeOut(errorCode: Int = -1, body: String = "Timeout"): GetEntityProviderConfigError(errorCode, body)

    /**
     * Takes the body before the code, the reverse of its siblings, and the code defaults to -1.
     */
    class Unknown(body: String, errorCode: Int = -1): GetEntityProviderConfigError(errorCode, body)
}
