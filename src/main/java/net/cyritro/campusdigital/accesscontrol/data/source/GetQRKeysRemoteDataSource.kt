/*
 * Fetches QR keys asynchronously through the Retrofit API and reports the result to a Listener,
 * following the same pattern as the configuration data source. The caller's token gets a Bearer
 * prefix. On success, the parsed body is stamped with the HTTP Date header as server time before
 * it is passed on. Error statuses map to GetQRKeysError subtypes, using the code and message from
 * getResponseError. Transport failures become Unknown with code -1.
 */
package net.cyritro.campusdigital.accesscontrol.data.source

import net.cyritro.campusdigital.accesscontrol.data.error.GetQRKeysError
import net.cyritro.campusdigital.accesscontrol.data.response.GetQRKeysResponse
import net.cyritro.campusdigital.accesscontrol.data.rest.GetQRKeysAPI
import net.cyritro.campusdigital.accesscontrol.utils.getResponseError

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal open class GetQRKeysRemoteDataSource(
        private var getQRKeysAPI: GetQRKeysAPI?
) {

    open fun getQRKeys(token: String, listener: Listener) {
        // With a null API no request is made and no callback ever fires.
        getQRKeysAPI?.getQRKeys("Bearer $token")?.enqueue(object : Callback<GetQRKeysResponse> {

            override fun onResponse(call: Call<GetQRKeysResponse>, response: Response<GetQRKeysResponse>) {
                if (response.isSuccessful) {
                    // A successful reply with a null body is dropped without notifying the
                    // listener.
                    response.body()?.let {
                        // The Date header gives the server clock at reply time. headers().get
                        // returns null when the header is absent, which leaves serverTime null.
                        it.data.serverTime = response.headers().get("Date")
                        listener.onGetQRKeysSuccess(it)
                    }
                } else {
                    val responseError = response.getResponseError()
                    val errorMessage = responseError.errorMessage
                    val errorCode = responseError.errorCode
                    // For example, a 401 becomes AccessDenied, while a 503 has no branch and
                    // becomes Unknown.
                    when (response.code()) {
                        400 -> {
                            listener.onGetQRKeysFailure(GetQRKeysError.BadRequest(errorCode, errorMessage))
                        }
                        401 -> {
                            listener.onGetQRKeysFailure(GetQRKeysError.AccessDenied(errorCode, errorMessage))
                        }
                        403 -> {
                            listener.onGetQRKeysFailure(GetQRKeysError.Forbidden(errorCode, errorMessage))
                        }
                        404 -> {
                            listener.onGetQRKeysFailure(GetQRKeysError.NotFound(errorCode, errorMessage))
                        }
                        500 -> {
                            listener.onGetQRKeysFailure(GetQRKeysError.InternalError(errorCode, errorMessage))
                        }
                        502 -> {
                            listener.onGetQRKeysFailure(GetQRKeysError.BadGateway(errorCode, errorMessage))
                        }
                        else -> {
                            listener.onGetQRKeysFailure(GetQRKeysError.Unknown(errorCode, errorMessage))
                        }
                    }
                }
            }


            override fun onFailure(call: Call<GetQRKeysResponse>, t: Throwable) {
                // Here -1 marks a failure that had no HTTP reply, such as a network error.
                listener.onGetQRKeysFailure(GetQRKeysError.Unknown(-1, t.toString()))
            }
        })
    }

    interface Listener {
        fun onGetQRKeysSuccess(qrKeysResponse: GetQRKeysResponse)
        fun onGetQRKeysFailure(error: GetQRKeysError)
    }
}
