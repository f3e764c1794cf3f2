/*
 * Requests single-use URLs of three kinds (notification, banner and thank-you page) for a bearer
 * token and an identifier, and delivers just the URL string to a shared Listener. The three public
 * methods differ only in which API call they build. The thank-you page call also passes the fixed
 * "4.1.0" string between the token and the identifier. Each method enqueues its call and returns
 * at once, and its callback maps an error status onto a GetSingleUseUrlError subtype, or a
 * transport failure onto Unknown with code -1. The three callbacks are separate copies, so a
 * change to the status mapping must be made in all three.
 */
package net.cyritro.campusdigitalservices.domain.endpoint

import net.cyritro.campusdigitalservices.data.response.single_url.SingleUseUrlResponse
import net.cyritro.campusdigitalservices.domain.error.GetSingleUseUrlError
import net.cyritro.campusdigitalservices.domain.rest.GetSingleUseUrlAPI
import net.cyritro.campusdigitalservices.domain.utils.getResponseError

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * api is nullable. When it is null, every request method does nothing and no listener method runs.
 */
open class GetSingleUseUrlEndpoint (private val api: GetSingleUseUrlAPI?) {

    companion object {
        /**
         * Prepended to the raw token by each request method, so callers pass the token without the
         * prefix: "abc" becomes "Bearer abc".
         */
        private const val BEARER = "Bearer "
    }

    /**
     * One Listener can serve all three request kinds. The success method carries only the URL
     * string, not which kind of URL was requested.
     */
    interface Listener {
        fun onGetSingleUrlSuccess(url: String)
        fun onGetSingleUrlFailure(error: GetSingleUseUrlError)
    }

    /**
     * Builds the notification call and enqueues it. The result arrives later through listener, at
     * most once per call.
     */
    open fun getSingleUseUrlNotification(token: String, identifier: String, listener: Listener) {
        val request = api?.getSingleUrlNotification(BEARER + token, identifier)
        request?.enqueue(object: Callback<SingleUseUrlResponse> {

            override fun onResponse(call: Call<SingleUseUrlResponse>, response: Response<SingleUseUrlResponse>) {
                when {
                    response.isSuccessful -> {
                        // Only data.url is passed on. A successful response with a null body
                        // reaches neither listener method.
                        response.body()?.let {
                            listener.onGetSingleUrlSuccess(it.data.url)
                        }
                    }
                    else -> {
                        // The subtype is chosen from the HTTP status below, while the code and
                        // message inside it come from getResponseError.
                        val responseError = response.getResponseError()
                        val errorMessage = responseError.errorMessage
                        val errorCode = responseError.errorCode// HTTP error
                        // Both 400 and 401 map to AccessDenied, and there is no 403 branch, so a
                        // 403 is reported as Unknown with the parsed code and message.
                        when (response.code()) {
                            400 -> {
                                // Bad Request
                                listener.onGetSingleUrlFailure(GetSingleUseUrlError.AccessDenied(errorCode, errorMessage))
                            }
                            401 -> {
                                // Unauthorized
                                listener.onGetSingleUrlFailure(GetSingleUseUrlError.AccessDenied(errorCode, errorMessage))
                            }
                            404 -> {
                                // Not Found
                                listener.onGetSingleUrlFailure(GetSingleUseUrlError.NotFound(errorCode, errorMessage))
                            }
                            500 -> {
                                // Internal Error
                                listener.onGetSingleUrlFailure(GetSingleUseUrlError.InternalError(errorCode, errorMessage))
                            }
                            502 -> {
                                // Bad Gateway
                                listener.onGetSingleUrlFailure(GetSingleUseUrlError.BadGateway(errorCode, errorMessage))
                            }
                            else -> {
                                // Unknown error
                                listener.onGetSingleUrlFailure(GetSingleUseUrlError.Unknown(errorCode, errorMessage))
                            }
                        }
                    }
                }
            }

            // Transport failure with no HTTP response: -1 is used as the code and the throwable's
            // text as the message.
            override fun onFailure(call: Call<SingleUseUrlResponse>, t: Throwable) {
                // Request could not be completed
                listener.onGetSingleUrlFailure(GetSingleUseUrlError.Unknown(-1, t.toString()))
            }

        })
    }

    /**
     * Same flow as getSingleUseUrlNotification, but it builds the banner call. The status mapping
     * below is identical.
     */
    open fun getSingleUseUrlBanner(token: String, identifier: String, listener: Listener) {
        val request = api?.getSingleUrlBanner(BEARER + token, identifier)
        request?.enqueue(object: Callback<SingleUseUrlResponse> {

            override fun onResponse(call: Call<SingleUseUrlResponse>, response: Response<SingleUseUrlResponse>) {
                when {
                    response.isSuccessful -> {
                        response.body()?.let {
                            listener.onGetSingleUrlSuccess(it.data.url)
                        }
                    }
                    else -> {
                        val responseError = response.getResponseError()
                        val errorMessage = responseError.errorMessage
                        val errorCode = responseError.errorCode// HTTP error
                        // Same mapping as the notification request: 400 and 401 give AccessDenied,
                        // 404 NotFound, 500 InternalError, 502 BadGateway, and anything else, such
                        // as 503, gives Unknown.
                        when (response.code()) {
                            400 -> {
                                // Bad Request
                                listener.onGetSingleUrlFailure(GetSingleUseUrlError.AccessDenied(errorCode, errorMessage))
                            }
                            401 -> {
                                // Unauthorized
                                listener.onGetSingleUrlFailure(GetSingleUseUrlError.AccessDenied(errorCode, errorMessage))
                            }
                            404 -> {
                                // Not Found
                                listener.onGetSingleUrlFailure(GetSingleUseUrlError.NotFound(errorCode, errorMessage))
                            }
                            500 -> {
                                // Internal Error
                                listener.onGetSingleUrlFailure(GetSingleUseUrlError.InternalError(errorCode, errorMessage))
                            }
                            502 -> {
                                // Bad Gateway
                                listener.onGetSingleUrlFailure(GetSingleUseUrlError.BadGateway(errorCode, errorMessage))
                            }
                            else -> {
                                // Unknown error
                                listener.onGetSingleUrlFailure(GetSingleUseUrlError.Unknown(errorCode, errorMessage))
                            }
                        }
                    }
                }
            }

            override fun onFailure(call: Call<SingleUseUrlResponse>, t: Throwable) {
                // Request could not be completed
                listener.onGetSingleUrlFailure(GetSingleUseUrlError.Unknown(-1, t.toString()))
            }

        })
    }

    /**
     * Same flow again for the thank-you page call, which alone takes the extra fixed "4.1.0"
     * argument. Changing that string changes what every thank-you page request sends.
     */
    open fun getSingleUseUrlThankYouPage(token: String, identifier: String, listener: Listener) {
        val request = api?.getSingleUrlThankYouPage(BEARER + token, "4.1.0", identifier)
        request?.enqueue(object: Callback<SingleUseUrlResponse> {

            override fun onResponse(call: Call<SingleUseUrlResponse>, response: Response<SingleUseUrlResponse>) {
                when {
                    response.isSuccessful -> {
                        response.body()?.let {
                            listener.onGetSingleUrlSuccess(it.data.url)
                        }
                    }
                    else -> {
                        val responseError = response.getResponseError()
                        val errorMessage = responseError.errorMessage
                        val errorCode = responseError.errorCode// HTTP error
                        // Kept identical to the other two mappings, so an edit here must be
                        // repeated in both.
                        when (response.code()) {
                            400 -> {
                                // Bad Request
                                listener.onGetSingleUrlFailure(GetSingleUseUrlError.AccessDenied(errorCode, errorMessage))
                            }
                            401 -> {
                                // Unauthorized
                                listener.onGetSingleUrlFailure(GetSingleUseUrlError.AccessDenied(errorCode, errorMessage))
                            }
                            404 -> {
                                // Not Found
                                listener.onGetSingleUrlFailure(GetSingleUseUrlError.NotFound(errorCode, errorMessage))
                            }
                            500 -> {
                                // Internal Error
                                listener.onGetSingleUrlFailure(GetSingleUseUrlError.InternalError(errorCode, errorMessage))
                            }
                            502 -> {
                                // Bad Gateway
                                listener.onGetSingleUrlFailure(GetSingleUseUrlError.BadGateway(errorCode, errorMessage))
                            }
                            else -> {
                                // Unknown error
                                listener.onGetSingleUrlFailure(GetSingleUseUrlError.Unknown(errorCode, errorMessage))
                            }
                        }
                    }
                }
            }

            // As in the other two methods, -1 marks that there was no response to read a code
            // from.
            override fun onFailure(call: Call<SingleUseUrlResponse>, t: Throwable) {
                // Request could not be completed
                listener.onGetSingleUrlFailure(GetSingleUseUrlError.Unknown(-1, t.toString()))
            }

        })
    }


}
