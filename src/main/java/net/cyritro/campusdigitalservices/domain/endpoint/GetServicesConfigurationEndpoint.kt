/*
 * Fetches the services configuration for a bearer token and reports the outcome to a Listener. The
 * request method builds the call on the injected API, prefixing the token with "Bearer " and
 * passing the fixed "4.0.0" string, then enqueues it and returns before any answer arrives. The
 * anonymous Callback sends a successful body to the success method and maps an error status onto a
 * GetServicesConfigurationError subtype. A transport failure becomes Unknown with code -1, so each
 * request produces at most one listener call.
 */
package net.cyritro.campusdigitalservices.domain.endpoint

import net.cyritro.campusdigitalservices.data.response.config.GetServicesConfigurationResponse
import net.cyritro.campusdigitalservices.domain.error.GetServicesConfigurationError
import net.cyritro.campusdigitalservices.domain.rest.GetServicesConfigurationAPI
import net.cyritro.campusdigitalservices.domain.utils.getResponseError

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

open class GetServicesConfigurationEndpoint (getServicesConfigurationAPI: GetServicesConfigurationAPI?) {

    /**
     * Only one of these methods fires per request. Neither fires when the API is null or when a
     * successful response has no body.
     */
    interface Listener {
        fun onGetServicesConfigurationSuccess(configuration: GetServicesConfigurationResponse)
        fun onGetServicesConfigurationFailure(error: GetServicesConfigurationError)
    }


    private var api = getServicesConfigurationAPI

    /**
     * The token must be passed bare, since "Bearer " is added here: "abc" is sent as "Bearer abc",
     * while "Bearer abc" would be sent as "Bearer Bearer abc". If api is null, both safe calls
     * short-circuit and the listener is never called.
     */
    open fun getServicesConfiguration (token: String, listener: Listener) {
        val request = api?.getServicesConfiguration("Bearer " + token, "4.0.0")
        request?.enqueue(object: Callback<GetServicesConfigurationResponse> {

            override fun onResponse(call: Call<GetServicesConfigurationResponse>, response: Response<GetServicesConfigurationResponse>) {
                when {
                    response.isSuccessful -> {
                        response.body()?.let {
                            listener.onGetServicesConfigurationSuccess(it)
                        }
                    }
                    else -> {
                        // The error subtype below is picked from the HTTP status, while the code
                        // and message carried inside it come from getResponseError, so the two
                        // codes need not match.
                        val responseError = response.getResponseError()
                        val errorMessage = responseError.errorMessage
                        val errorCode = responseError.errorCode// HTTP error
                        // Only 400, 403, 404, 500 and 502 get their own subtype. A 401 or a 503,
                        // for example, falls to else and is reported as Unknown with the parsed
                        // code and message.
                        when (response.code()) {
                            400 -> {
                                // Bad Request
                                listener.onGetServicesConfigurationFailure(GetServicesConfigurationError.BadRequest(errorCode, errorMessage))
                            }
                            403 -> {
                                // Forbidden
                                listener.onGetServicesConfigurationFailure(GetServicesConfigurationError.Forbidden(errorCode, errorMessage))
                            }
                            404 -> {
                                // Not Found
                                listener.onGetServicesConfigurationFailure(GetServicesConfigurationError.NotFound(errorCode, errorMessage))
                            }
                            500 -> {
                                // Internal Error
                                listener.onGetServicesConfigurationFailure(GetServicesConfigurationError.InternalError(errorCode, errorMessage))
                            }
                            502 -> {
                                // Bad Gateway
                                listener.onGetServicesConfigurationFailure(GetServicesConfigurationError.BadGateway(errorCode, errorMessage))
                            }
                            else -> {
                                // Unknown error
                                listener.onGetServicesConfigurationFailure(GetServicesConfigurationError.Unknown(errorCode, errorMessage))
                            }
                        }
                    }
                }
            }

            // Reached when no HTTP response was received, so -1 is used as the code and the
            // throwable's text as the message.
            override fun onFailure(call: Call<GetServicesConfigurationResponse>, t: Throwable) {
                // Request could not be completed
                listener.onGetServicesConfigurationFailure(GetServicesConfigurationError.Unknown(-1, t.toString()))
            }

        })
    }

}
