/*
 * Converts failed HTTP responses and thrown errors into ResultOf.Failure values that carry a
 * RequestFailure. handleCode parses the error body into ErrorResponse. It then hands the HTTP
 * code, the parsed status and the message to createApiError, which picks the subtype by HTTP code
 * alone.
 */
package net.cyritro.campusdigital.hid.core

import com.google.gson.Gson
import okhttp3.ResponseBody
import java.net.SocketTimeoutException
import java.net.UnknownHostException

internal open class FailureFactory {
    open fun handleCode(code: Int, errorBody: ResponseBody?): ResultOf.Failure {
        // These stay "" and -1 when errorBody is null, so a bare 404 gives NotFound(-1, "").
        var msg = ""
        var errorStatus = -1
        try {
            val jsonString = errorBody?.charStream()?.readText()
            errorBody?.let {
                Gson().fromJson(jsonString, ErrorResponse::class.java).run {
                    msg = message
                    errorStatus = status

                }
            }
        } catch (e: Exception) {
            // An unreadable or unparsable body gives ApiError(-1, "") whatever the HTTP code.
            return ResultOf.Failure(RequestFailure.ApiError(-1, ""))
        }
        return ResultOf.Failure(createApiError(code, errorStatus, msg))
    }

    /**
     * Unknown-host and timeout errors count as NoConnection, and any other throwable becomes
     * ApiError(-1, "").
     */
    open fun handleException(exception: Throwable): ResultOf.Failure {
        return ResultOf.Failure(
            when (exception) {
                is UnknownHostException, is SocketTimeoutException -> RequestFailure.NoConnection
                else -> RequestFailure.ApiError(-1, "")
            }
        )
    }

    fun createApiError(code: Int, errorCode: Int, errorMessage: String): RequestFailure {
        return when (code) {
            400 -> RequestFailure.InvalidRequest(errorCode, errorMessage)
            401 -> RequestFailure.TokenExpired(errorCode, errorMessage)
            404 -> RequestFailure.NotFound(errorCode, errorMessage)
            500 -> RequestFailure.InternalError(errorCode, errorMessage)
            502 -> RequestFailure.BadGateway(errorCode, errorMessage)
            else -> RequestFailure.Unknown(errorCode, errorMessage)
        }
    }
}
