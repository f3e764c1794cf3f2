/*
 * Logout callback: success has no payload, and failure carries a LogoutError.
 */
package net.cyritro.campusdigitaloauthidentity.templateinit.listener

import net.cyritro.campusdigitaloauthidentity.data.error.LogoutError

interface LogoutListener {
    fun onLogoutSuccess()
    fun onLogoutFailure(error: LogoutError)
}
