/*
 * Decides whether an access token has expired by comparing the current time with the token's
 * expiration timestamp.
 */
package net.cyritro.campusdigitalservices.utils

import java.util.Calendar

internal object SessionUtils {
    fun isTokenExpired(accessTokenExpiration: Long): Boolean {
        val currentMillis = Calendar.getInstance().timeInMillis
        // The expiration is in seconds and is scaled to milliseconds, so 1700000000 becomes
        // 1700000000000.
        val expirationMillis = accessTokenExpiration * 1000
        return currentMillis > expirationMillis
    }
}
