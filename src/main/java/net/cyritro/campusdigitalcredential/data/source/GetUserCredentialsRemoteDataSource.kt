/*
 * Fetches user credentials asynchronously and reports the result through a Listener. The flow
 * matches the configuration data source: the token gets a "Bearer " prefix and the Retrofit call
 * is enqueued. A successful body goes to onGetCredentialSuccess, and failures become
 * GetCredentialError subtypes carrying the code and message from getResponseError. Unlike that
 * source, this one returns the enqueued Call so the caller can cancel it, and it maps 504 to its
 * own TimeOut type.
 */
package net.cyritro.campusdigitalcredential.data.source

import net.cyritro.campusdigitalcredential.data.error.GetCredentialError
import net.cyritro.campusdigitalcredential.data.response.GetUserCredentialsResponse
import net.cyritro.campusdigitalcredential.data.rest.GetUserCredentialsAPI
import net.cyritro.campusdigitalcredential.utils.getResponseError
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class GetUserCredentialsRemoteDataSource(
    private val getUserCredentialsAPI: GetUserCredentialsAPI?
) {

  interface Listener {

    fun onGetCredentialSuccess(credential: GetUserCredentialsResponse)

    fun onGetCredentialFailure(error: GetCredentialError)
  }

  fun getUserCredentials(
    token: String,
    listener: Listener
    ): Call<GetUserCredentialsResponse>? {
    // apply enqueues the Call and then returns that same Call. The result is null when the API is
    // null, and then no request is made and the listener is never called.
    return getUserCredentialsAPI?.getUserCredentials("Bearer $token")?.apply {
      this.enqueue(object : Callback<GetUserCredentialsResponse> {
        override fun onResponse(
            call: Call<GetUserCredentialsResponse>,
            response: Response<GetUserCredentialsResponse>
        ) {
          if (response.isSuccessful) {
            // A 2xx response with a null body triggers neither callback.
            response.body()?.let { credential ->
              listener.onGetCredentialSuccess(credential)
            }
          } else {
            // The code and message from getResponseError go into whichever error type the HTTP
            // status selects.
            val responseError = response.getResponseError()
            val code = response.code()
            when (code) {
              400 -> {
                listener.onGetCredentialFailure(
                    GetCredentialError.BadRequest(
                        responseError.errorCode, responseError.errorMessage
                    )
                )
              }
              401 -> {
                listener.onGetCredentialFailure(
                    GetCredentialError.AccessDenied(
                        responseError.errorCode, responseError.errorMessage
                    )
                )
              }
              403 -> {
                listener.onGetCredentialFailure(
                    GetCredentialError.Forbidden(
                        responseError.errorCode, responseError.errorMessage
                    )
                )
              }
              404 -> {
                listener.onGetCredentialFailure(
                    GetCredentialError.NotFound(
                        responseError.errorCode, responseError.errorMessage
                    )
                )
              }
              500 -> {
                listener.onGetCredentialFailure(
                    GetCredentialError.InternalError(
                        responseError.errorCode, responseError.errorMessage
                    )
                )
              }
              502 -> {
                listener.onGetCredentialFailure(
                    GetCredentialError.BadGateway(
                        responseError.errorCode, responseError.errorMessage
                    )
                )
              }
              // 504 gets a dedicated type here. Other unlisted statuses, such as 503, fall through
              // to Unknown.
              504 -> {
                listener.onGetCredentialFailure(
                    GetCredentialError.TimeOut(responseError.errorCode, responseError.errorMessage)
                )
              }
              else -> {
                listener.onGetCredentialFailure(
                    GetCredentialError.Unknown(responseError.errorCode, responseError.errorMessage)
                )
              }
            }
          }
        }

        // Runs for I/O errors and also when the returned Call is cancelled. Both cases are
        // reported as Unknown with code -1 and the throwable's text.
        override fun onFailure(call: Call<GetUserCredentialsResponse>, t: Throwable) {
          listener.onGetCredentialFailure(
              GetCredentialError.Unknown(-1, t.toString())
          )
        }

      })
    }
  }
}
