/*
 * Fetches the credentials configuration asynchronously and reports the outcome through a Listener
 * instead of a return value. The method adds the "Bearer " prefix to the raw token and enqueues
 * the Retrofit call. A successful body goes to the success callback. An HTTP error status becomes
 * a GetCredentialConfigurationError subtype that carries the error code and message from
 * getResponseError. A transport failure becomes Unknown with code -1. Nothing is returned, so a
 * caller has no handle to cancel the request.
 */
package net.cyritro.campusdigitalcredential.data.source

import net.cyritro.campusdigitalcredential.data.error.GetCredentialConfigurationError
import net.cyritro.campusdigitalcredential.data.response.GetCredentialConfigurationResponse
import net.cyritro.campusdigitalcredential.data.rest.GetCredentialConfigurationAPI
import net.cyritro.campusdigitalcredential.utils.getResponseError
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The API may be null. In that case getCredentialConfiguration makes no request and the listener
 * is never called.
 */
internal class GetCredentialConfigurationRemoteDataSource(
        private val getCredentialConfigurationAPI: GetCredentialConfigurationAPI?
) {

    interface Listener {

        fun onGetCredentialConfigurationSuccess(configuration: GetCredentialConfigurationResponse)

        fun onGetCredentialConfigurationFailure(error: GetCredentialConfigurationError)
    }

    fun getCredentialConfiguration(
            token: String,
            listener: Listener
    ) {
        // For token "abc" the header sent is "Bearer abc". Because the call is enqueued, this
        // method returns before either callback runs.
        getCredentialConfigurationAPI?.getCredentialConfiguration("Bearer $token")?.enqueue(object : Callback<GetCredentialConfigurationResponse> {
            override fun onResponse(
                    call: Call<GetCredentialConfigurationResponse>,
                    response: Response<GetCredentialConfigurationResponse>
            ) {
                if (response.isSuccessful) {
                    // If a 2xx response has a null body, neither listener method is called.
                    response.body()?.let { configuration ->
                        listener.onGetCredentialConfigurationSuccess(configuration)
                    }
                } else {
                    // The error code and message are read once and passed unchanged into every
                    // failure type below. Only the HTTP status selects which type is built.
                    val responseError = response.getResponseError()
                    val code = response.code()
                    // Each listed status has its own error type. Any other status, for example 503
                    // or 504, falls to else and is reported as Unknown.
                    when (code) {
                        400 -> {
                            listener.onGetCredentialConfigurationFailure(
                                    GetCredentialConfigurationError.BadRequest(responseError.errorCode, responseError.errorMessage)
                            )
                        }
                        401 -> {
                            listener.onGetCredentialConfigurationFailure(
                                    GetCredentialConfigurationError.AccessDenied(responseError.errorCode, responseError.errorMessage)
                            )
                        }
                        403 -> {
                            listener.onGetCredentialConfigurationFailure(
                                    GetCredentialConfigurationError.Forbidden(responseError.errorCode, responseError.errorMessage)
                            )
                        }
                        404 -> {
                            listener.onGetCredentialConfigurationFailure(
                                    GetCredentialConfigurationError.NotFound(responseError.errorCode, responseError.errorMessage)
                            )
                        }
                        500 -> {
                            listener.onGetCredentialConfigurationFailure(
                                    GetCredentialConfigurationError.InternalError(responseError.errorCode, responseError.errorMessage)
                            )
                        }
                        502 -> {
                            listener.onGetCredentialConfigurationFailure(
                                    GetCredentialConfigurationError.BadGateway(responseError.errorCode, responseError.errorMessage)
                            )
                        }
                        else -> {
                            listener.onGetCredentialConfigurationFailure(
                                    GetCredentialConfigurationError.Unknown(responseError.errorCode, responseError.errorMessage)
                            )
                        }
                    }
                }
            }

            // Network or conversion failures have no HTTP status, so -1 is used as the code and
            // the throwable's toString as the message.
            override fun onFailure(call: Call<GetCredentialConfigurationResponse>, t: Throwable) {
                listener.onGetCredentialConfigurationFailure(
                        GetCredentialConfigurationError.Unknown(-1, t.toString())
                )
            }

        })
    }

}
