package com.cyritro.campusdigitaluiresources.utils

import java.util.Calendar

/**
 * Utils for common Session functions
 */
object SessionUtils {
    /**
     * Checks whether the access token has expired
     *
     * @param accessTokenExpiration, time in seconds when credentials expire
     * @return return true or false
     *
     */
    fun isTokenExpired(accessTokenExpiration: Long): Boolean {
        // The expiration is in epoch seconds, so multiply by 1000 to compare it with milliseconds.
        // Exactly reaching it does not yet count as expired.
        return Calendar.getInstance().timeInMillis > accessTokenExpiration * 1000
    }

}
