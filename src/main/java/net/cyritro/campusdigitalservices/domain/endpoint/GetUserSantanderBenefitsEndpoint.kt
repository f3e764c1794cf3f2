/*
 * Fetches a user's benefits record for a bearer token and passes the whole parsed response, or a
 * typed error, to a Listener. The single request method prefixes the token with "Bearer ",
 * enqueues the call and returns at once. Its callback later sends a successful body to the success
 * method and maps an error status onto an error subtype. A transport failure becomes Unknown with
 * code -1.
 */
package net.cyritro.campusdigitalservices.domain.endpoint

import net.cyritro.campusdigitalservices.data.response.user.GetUserSantanderBenefitsResponse
import net.cyritro.campusdigitalservices.domain.error.GetUserSantanderBenefitsError
import net.cyritro.campusdigitalservices.domain.rest.GetUserSantanderBenefitsAPI
import net.cyritro.campusdigitalservices.domain.utils.getResponseError

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

open class GetUserSantanderBenefitsEndpoint (getUserSantanderBenefitsApi: GetUserSantanderBenefitsAPI?) {

    /**
     * At most one of these methods fires per request. Neither fires when api is null or when a
     * successful response has no body.
     */
    interface Listener {
        fun onGetUserSantanderBenefitsSuccess(userSantanderBenefits: GetUserSantanderBenefitsResponse)
        fun onGetUserSantanderBenefitsFailure(error: GetUserSantanderBenefitsError)
    }

    companion object {
        /**
         * Joined to the bare token, so callers must not include the prefix themselves: "abc" is
         * sent as "Bearer abc".
         */
        private const val BEARER = "Bearer "
    }

    /**
     * Held from the constructor. A null api turns every request into a no-op with no listener
     * call.
     */
    private var api = getUserSantanderBenefitsApi

    /**
     * Returns before the server answers, and the outcome comes only through listener.
     */
    open fun getUserSantanderBenefits (token: String, listener: GetUserSantanderBenefitsEndpoint.Listener) {
        val request = api?.getUserSantanderBenefits(BEARER + token)
        request?.enqueue(object: Callback<GetUserSantanderBenefitsResponse> {

            override fun onResponse(call: Call<GetUserSantanderBenefitsResponse>, response: Response<GetUserSantanderBenefitsResponse>) {
                when {
                    response.isSuccessful -> {
                        response.body()?.let {
                            listener.onGetUserSantanderBenefitsSuccess(it)
                        }
                    }
                    else -> {
                        // The subtype below follows the HTTP status, while the code and message
                        // inside it come from getResponseError.
                        val responseError = response.getResponseError()
                        val errorMessage = responseError.errorMessage
                        val errorCode = responseError.errorCode

                        // Six statuses get their own subtype, and 401 and 403 are kept apart as
                        // AccessDenied and Forbidden. Any other status, such as 503, becomes
                        // Unknown with the parsed code and message.
                        when (response.code()) {
                            400 -> {
                                // Bad Request
                                listener.onGetUserSantanderBenefitsFailure(GetUserSantanderBenefitsError.BadRequest(errorCode, errorMessage))
                            }
                            401 -> {
                                // Unauthorized
                                listener.onGetUserSantanderBenefitsFailure(GetUserSantanderBenefitsError.AccessDenied(errorCode, errorMessage))
                            }
                            403 -> {
                                // Forbidden
                                listener.onGetUserSantanderBenefitsFailure(GetUserSantanderBenefitsError.Forbidden(errorCode, errorMessage))
                            }
                            404 -> {
                                // Not Found
                                listener.onGetUserSantanderBenefitsFailure(GetUserSantanderBenefitsError.NotFound(errorCode, errorMessage))
                            }
                            500 -> {
                                // Internal Error
                                listener.onGetUserSantanderBenefitsFailure(GetUserSantanderBenefitsError.InternalError(errorCode, errorMessage))
                            }
                            502 -> {
                                // Bad Gateway
                                listener.onGetUserSantanderBenefitsFailure(GetUserSantanderBenefitsError.BadGateway(errorCode, errorMessage))
                            }
                            else -> {
                                // Unknown error
                                listener.onGetUserSantanderBenefitsFailure(GetUserSantanderBenefitsError.Unknown(errorCode, errorMessage))
                            }
                        }

                    }

                }
            }

            // No HTTP response was received, so -1 is used as the code and the throwable's text as
            // the message.
            override fun onFailure(call: Call<GetUserSantanderBenefitsResponse>, t: Throwable) {
                // Request could not be completed
                listener.onGetUserSantanderBenefitsFailure(GetUserSantanderBenefitsError.Unknown(-1, t.toString()))
            }

        })
    }

}
