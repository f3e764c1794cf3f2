package net.cyritro.payments.core.data

import com.google.gson.Gson
import java.io.IOException
import net.cyritro.payments.core.domain.RequestFailure
import net.cyritro.payments.features.paymentdetail.data.error.ServerErrorPaymentsUrlResponse
import okhttp3.ResponseBody

/**
 * Turns a failed reply or call into a RequestFailure: the HTTP code picks the type, the error body
 * (ServerErrorPaymentsUrlResponse) gives status and message when it can be read.
 */
object FailureFactory {

    fun fromResponse(code: Int, errorBody: ResponseBody?): RequestFailure {
        val error = try {
            Gson().fromJson(errorBody?.charStream(), ServerErrorPaymentsUrlResponse::class.java)
        } catch (e: Exception) {
            null
        }
        val status = error?.status ?: -1
        val message = error?.message ?: ""
        return when (code) {
            400 -> RequestFailure.InvalidRequest(status, message)
            401 -> RequestFailure.TokenExpired(status, message)
            404 -> RequestFailure.NotFound(status, message)
            500 -> RequestFailure.InternalError(status, message)
            else -> RequestFailure.Unknown(status, message)
        }
    }

    fun fromException(exception: Throwable): RequestFailure =
        if (exception is IOException) RequestFailure.NoConnection
        else RequestFailure.ApiError(-1, exception.message ?: "")
}
