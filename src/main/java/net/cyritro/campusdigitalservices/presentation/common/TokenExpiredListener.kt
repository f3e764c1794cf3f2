package net.cyritro.campusdigitalservices.presentation.common

import java.io.Serializable

/**
 * Told when the server rejects the session token. Serializable so it can be passed in fragment
 * arguments.
 */
interface TokenExpiredListener : Serializable {
    fun onTokenExpired()
}
