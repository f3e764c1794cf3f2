/*
 * Fetches Salto keys through a Retrofit call and reports the outcome to a caller-supplied
 * Listener. getSaltoKeys enqueues the request asynchronously. The callback then either hands the
 * parsed body to onGetSaltoKeysSuccess, or turns the HTTP status or a transport failure into a
 * GetSaltoKeysError for onGetSaltoKeysFailure.
 */
package net.cyritro.campusdigital.accesscontrol.data.source

import net.cyritro.campusdigital.accesscontrol.data.error.GetSaltoKeysError
import net.cyritro.campusdigital.accesscontrol.data.response.GetSaltoKeysResponse
import net.cyritro.campusdigital.accesscontrol.data.rest.GetSaltoKeysAPI
import net.cyritro.campusdigital.accesscontrol.utils.getResponseError

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GetSaltoKeysRemoteDataSource(private val saltoKeysAPI: GetSaltoKeysAPI?) {

    interface Listener {
        fun onGetSaltoKeysSuccess(response: GetSaltoKeysResponse)
        fun onGetSaltoKeysFailure(error: GetSaltoKeysError)
    }

    fun getSaltoKeys(token: String, forceKey: Boolean?, listener: Listener) {
        // The token is sent as a Bearer value. If saltoKeysAPI is null, nothing is enqueued and
        // the listener is never called.
        saltoKeysAPI?.getSaltoKeys("Bearer $token", forceKey)?.enqueue(object : Callback<GetSaltoKeysResponse> {
            override fun onResponse(call: Call<GetSaltoKeysResponse>, response: Response<GetSaltoKeysResponse>) {
                if (response.isSuccessful) {
                    // A successful status with a null body calls neither listener method.
                    response.body()?.also { listener.onGetSaltoKeysSuccess(it) }
                } else {
                    val responseError = response.getResponseError()
                    val errorMessage = responseError.errorMessage
                    val errorCode = responseError.errorCode

                    // Statuses outside the six listed, such as 409 or 503, become Unknown with the
                    // parsed code and message.
                    val error = when (response.code()) {
                        400 -> GetSaltoKeysError.InvalidRequest(errorCode, errorMessage)
                        401 -> GetSaltoKeysError.AccessDenied(errorCode, errorMessage)
                        403 -> GetSaltoKeysError.Forbidden(errorCode, errorMessage)
                        404 -> GetSaltoKeysError.NotFound(errorCode, errorMessage)
                        500 -> GetSaltoKeysError.InternalError(errorCode, errorMessage)
                        502 -> GetSaltoKeysError.BadGateway(errorCode, errorMessage)
                        else -> GetSaltoKeysError.Unknown(errorCode, errorMessage)
                    }
                    listener.onGetSaltoKeysFailure(error)
                }
            }

            override fun onFailure(call: Call<GetSaltoKeysResponse>, t: Throwable) {
                // A transport failure has no server error code, so -1 is used and the throwable's
                // text becomes the message.
                listener.onGetSaltoKeysFailure(GetSaltoKeysError.Unknown(-1, t.toString()))
            }

        })
    }
}
