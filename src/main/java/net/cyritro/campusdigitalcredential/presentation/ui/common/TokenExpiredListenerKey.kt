/*
 * Holds the argument key under which the expiry listener is stored.
 */
package net.cyritro.campusdigitalcredential.presentation.ui.common

object TokenExpiredListenerKey {
    const val NAVIGATION_TOKEN_EXPIRED_LISTENER_KEY = "token_expired_listener_key"
}
