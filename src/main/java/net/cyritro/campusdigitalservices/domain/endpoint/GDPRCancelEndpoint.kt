/*
 * Asks the API to cancel a data assignment and reports either success or a typed GDPRCancelError
 * to a listener. gdprCancel prefixes the token with "Bearer ", enqueues the call and maps the
 * reply inside the Retrofit callback. Unlike in CreateCustomerRequestEndpoint, the error type here
 * is chosen by the HTTP status.
 */
package net.cyritro.campusdigitalservices.domain.endpoint

import net.cyritro.campusdigitalservices.data.request.CancelDataAssignmentRequest
import net.cyritro.campusdigitalservices.domain.error.GDPRCancelError
import net.cyritro.campusdigitalservices.domain.rest.GDPRCancelAPI
import net.cyritro.campusdigitalservices.domain.utils.getResponseError

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GDPRCancelEndpoint(gdprCancelAPI: GDPRCancelAPI?) {
    /**
     * Nullable; a null API makes gdprCancel return without any call or listener notification.
     */
    private val gdprCancelAPI: GDPRCancelAPI? = gdprCancelAPI

    fun gdprCancel(token: String, request: CancelDataAssignmentRequest, listener: Listener) {
        gdprCancelAPI?.let { api ->
            val response = api.gdprCancel(BEARER + token, request)
            // The call is asynchronous, so gdprCancel returns before either listener method runs.
            // A null Call ends the method silently.
            response?.enqueue(object : Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    if (response.isSuccessful) {
                        listener.onGDPRCancelSuccess()
                    } else {
                        val responseError = response.getResponseError()
                        val message = responseError.errorMessage
                        // The case is picked by the HTTP status, while the error objects carry
                        // errorCode from the parsed error, so the two numbers can differ. For
                        // example, HTTP 400 gives TermsNotAccepted whatever errorCode holds.
                        when(response.code()) {
                            400 -> listener.onGDPRCancelFailure(GDPRCancelError.TermsNotAccepted(responseError.errorCode, message))
                            401 -> listener.onGDPRCancelFailure(GDPRCancelError.AccessDenied(responseError.errorCode, message))
                            403 -> listener.onGDPRCancelFailure(GDPRCancelError.Forbidden(responseError.errorCode, message))
                            404 -> listener.onGDPRCancelFailure(GDPRCancelError.NotFound(responseError.errorCode, message))
                            500 ->listener.onGDPRCancelFailure(GDPRCancelError.InternalError(responseError.errorCode, message))
                            502 -> listener.onGDPRCancelFailure(GDPRCancelError.BadGateway(responseError.errorCode, message))
                            else -> listener.onGDPRCancelFailure(GDPRCancelError.Unknown(responseError.errorCode, message))
                        }
                    }
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    // -1 stands for a call that produced no HTTP response, and the throwable's
                    // text becomes the message.
                    listener.onGDPRCancelFailure(GDPRCancelError.Unknown(-1, t.toString()))
                }
            })
        }
    }

    interface Listener {
        fun onGDPRCancelSuccess()
        fun onGDPRCancelFailure(error: GDPRCancelError)
    }

    companion object {
        private const val BEARER = "Bearer "
    }
}
