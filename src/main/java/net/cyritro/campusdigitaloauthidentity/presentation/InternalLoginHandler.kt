/*
 * Callback contract for a login outcome: an access token on success, or a LoginError on failure.
 */
package net.cyritro.campusdigitaloauthidentity.presentation

import net.cyritro.campusdigitaloauthidentity.data.error.LoginError

interface InternalLoginHandler {

    fun onInternalLoginSuccess(accessToken : String)

    fun onInternalLoginFailure(error: LoginError)
}
