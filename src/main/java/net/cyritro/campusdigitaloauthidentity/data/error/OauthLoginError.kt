/*
 * OAuth-flow login failures, as a sealed branch of LoginError, so a handler matching LoginError
 * also receives them. Every case requires a body and defaults its error code to -1.
 */
package net.cyritro.campusdigitaloauthidentity.data.error

sealed class OauthLoginError(errorCode: Int, body: String) : LoginError(errorCode, body) {
    class UserCanceledAuthFlow(body: String, errorCode: Int = -1) : OauthLoginError(errorCode, body)
    class AuthorizationCodeExchangeFailed(body: String, errorCode: Int = -1) : OauthLoginError(errorCode, body)
    class UnknownError(body: String, errorCode: Int = -1) : OauthLoginError(errorCode, body)
    class InvalidDiscoverDocument(body: String, errorCode: Int = -1) : OauthLoginError(errorCode, body)
}
