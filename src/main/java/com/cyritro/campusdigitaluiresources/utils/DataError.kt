/*
 * An error carrying a code and a response body, with helpers that test statusCode against common
 * HTTP status codes. statusCode is separate from errorCode and starts at DEFAULT_STATUS_CODE, so
 * every is* check returns false until a caller assigns it.
 */
package com.cyritro.campusdigitaluiresources.utils

import java.io.Serializable

open class DataError(val errorCode: Int, val body: String) : Throwable(), Serializable {

    companion object {
        const val BAD_REQUEST_CODE = 400
        const val ACCESS_DENIED_CODE = 401
        const val FORBIDDEN_CODE = 403
        const val NOT_FOUND_CODE = 404
        const val TIMEOUT_CODE = 408
        const val BAD_GATEWAY_CODE = 502

        const val DEFAULT_STATUS_CODE = -1
    }

    /**
     * For example, setting statusCode to 404 makes isNotFound return true, whatever errorCode
     * holds.
     */
    var statusCode: Int = DEFAULT_STATUS_CODE

    fun isBadRequest(): Boolean = statusCode == BAD_REQUEST_CODE

    fun isAccessDenied(): Boolean = statusCode == ACCESS_DENIED_CODE

    fun isForbidden(): Boolean = statusCode == FORBIDDEN_CODE

    fun isNotFound(): Boolean = statusCode == NOT_FOUND_CODE

    fun isBadGateAway(): Boolean = statusCode == BAD_GATEWAY_CODE

    fun isTimeOut(): Boolean = statusCode == TIMEOUT_CODE
}
