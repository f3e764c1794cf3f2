package net.cyritro.campusdigitaloauthidentity.presentation

import net.cyritro.campusdigitaloauthidentity.data.error.LoginError

interface InternalLoginHandler {

    /**
     * The token is nullable, so a success callback may carry no token.
     */
    fun onInternalLoginSuccess(accessToken : String?)

    fun onInternalLoginFailure(error: LoginError)
}
