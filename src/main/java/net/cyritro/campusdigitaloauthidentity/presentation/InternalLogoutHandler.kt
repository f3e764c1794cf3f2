/*
 * Callback contract reporting whether a logout succeeded or failed with a LogoutError.
 */
package net.cyritro.campusdigitaloauthidentity.presentation

import net.cyritro.campusdigitaloauthidentity.data.error.LogoutError

interface InternalLogoutHandler{

    fun onInternalLogoutSuccess()

    fun onInternalLogoutFailure(error: LogoutError)
}
