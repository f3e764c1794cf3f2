/*
 * Loads the access control configuration asynchronously through the Retrofit API and reports the
 * outcome to a Listener. The caller's raw token gets a Bearer prefix and the call is enqueued. The
 * callback then makes at most one listener call: a success with the parsed body, or a failure
 * carrying a typed error. HTTP error replies are decoded by getResponseError for their code and
 * message and then classified by status. Transport failures become Unknown with code -1.
 */
package net.cyritro.campusdigital.accesscontrol.data.source

import net.cyritro.campusdigital.accesscontrol.data.error.GetAccessControlConfigurationError
import net.cyritro.campusdigital.accesscontrol.data.response.GetAccessControlConfigurationResponse
import net.cyritro.campusdigital.accesscontrol.data.rest.GetAccessControlConfigurationAPI
import net.cyritro.campusdigital.accesscontrol.utils.getResponseError

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The class and its method are open, so subclasses can replace the network fetch.
 */
internal open class GetAccessControlConfigurationRemoteDataSource(
        private var getAccessControlConfigurationAPI: GetAccessControlConfigurationAPI?
) {

    open fun getAccessControlConfiguration(token: String, listener: Listener) {
        // With a null API nothing is enqueued and the listener is never called.
        getAccessControlConfigurationAPI?.getAccessControlConfiguration("Bearer $token")?.enqueue(object : Callback<GetAccessControlConfigurationResponse> {

            override fun onResponse(call: Call<GetAccessControlConfigurationResponse>, response: Response<GetAccessControlConfigurationResponse>) {
                if (response.isSuccessful) {
                    // A successful reply with an empty body produces no listener call at all.
                    response.body()?.let { body ->
                        listener.onGetAccessControlConfigurationSuccess(body)
                    }
                } else {
                    // The error code and message come from getResponseError, not from the HTTP
                    // status. The status only selects which error type wraps them.
                    val responseError = response.getResponseError()
                    val errorMessage = responseError.errorMessage
                    val errorCode = responseError.errorCode
                    // For example, a 503 matches no branch and is reported as Unknown with the
                    // parsed code and message.
                    when (response.code()) {
                        400 -> {
                            listener.onGetAccessControlConfigurationFailure(GetAccessControlConfigurationError.BadRequest(errorCode, errorMessage))
                        }
                        401 -> {
                            listener.onGetAccessControlConfigurationFailure(GetAccessControlConfigurationError.AccessDenied(errorCode, errorMessage))
                        }
                        403 -> {
                            listener.onGetAccessControlConfigurationFailure(GetAccessControlConfigurationError.Forbidden(errorCode, errorMessage))
                        }
                        404 -> {
                            listener.onGetAccessControlConfigurationFailure(GetAccessControlConfigurationError.NotFound(errorCode, errorMessage))
                        }
                        500 -> {
                            listener.onGetAccessControlConfigurationFailure(GetAccessControlConfigurationError.InternalError(errorCode, errorMessage))
                        }
                        502 -> {
                            listener.onGetAccessControlConfigurationFailure(GetAccessControlConfigurationError.BadGateway(errorCode, errorMessage))
                        }
                        else -> {
                            listener.onGetAccessControlConfigurationFailure(GetAccessControlConfigurationError.Unknown(errorCode, errorMessage))
                        }
                    }
                }
            }


            override fun onFailure(call: Call<GetAccessControlConfigurationResponse>, t: Throwable) {
                // Retrofit lands here on network or conversion exceptions. In that case -1 stands
                // in for a missing server code, and the throwable's text becomes the message.
                listener.onGetAccessControlConfigurationFailure(GetAccessControlConfigurationError.Unknown(-1, t.toString()))
            }
        })
    }

    /**
     * Implemented by the caller; on Android, Retrofit delivers these callbacks on the main thread
     * by default.
     */
    interface Listener {
        fun onGetAccessControlConfigurationSuccess(configuration: GetAccessControlConfigurationResponse)
        fun onGetAccessControlConfigurationFailure(error: GetAccessControlConfigurationError)
    }
}
