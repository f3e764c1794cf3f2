/*
 * Defines a serializable token-expiry callback, so it can travel inside fragment arguments, and a
 * factory that wraps a lambda in it.
 */
package net.cyritro.campusdigitalcredential.presentation.ui.common

import java.io.Serializable

interface TokenExpiredListener : Serializable {
    fun onTokenExpired()
}

fun createTokenExpiredListener(onTokenExpired: () -> Unit): TokenExpiredListener {
    return object : TokenExpiredListener {
        override fun onTokenExpired() {
            onTokenExpired.invoke()
        }
    }
}
