/*
 * Turns the asynchronous outcome of a version-check call into listener calls. Retrofit calls
 * onResponse for any HTTP reply and onFailure when no reply arrives. A successful reply with a
 * body goes to the success callback. An error status is mapped to a CheckVersionError subtype that
 * carries the code and message taken from getResponseError.
 */
package net.cyritro.campusdigital.domain.endpoint

import com.cyritro.campusdigitaluiresources.utils.extentions.getResponseError

import java.net.HttpURLConnection

import net.cyritro.campusdigital.domain.data.GetVersionResponse
import net.cyritro.campusdigital.domain.data.error.CheckVersionError

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CheckVersionCallback(private val listener: CheckVersionEndpoint.Listener) :
    Callback<GetVersionResponse> {

    override fun onResponse(
        call: Call<GetVersionResponse>,
        response: Response<GetVersionResponse>
    ) {

        if (response.isSuccessful) {
            // A successful response with a null body calls neither listener method, so the caller
            // hears nothing.
            response.body()?.let {
                listener.onCheckVersionSuccess(it)
            }
        } else {
            with(response.getResponseError()) {
                // The subtype follows the HTTP status, while errorCode and errorMessage come from
                // getResponseError. A 401 has no case here and falls into Unknown.
                when (response.code()) {
                    HttpURLConnection.HTTP_BAD_REQUEST ->
                        listener.onCheckVersionFailure(CheckVersionError.InvalidRequest(errorCode, errorMessage))
                    HttpURLConnection.HTTP_NOT_FOUND ->
                        listener.onCheckVersionFailure(CheckVersionError.NotFound(errorCode, errorMessage))
                    HttpURLConnection.HTTP_INTERNAL_ERROR ->
                        listener.onCheckVersionFailure(CheckVersionError.InternalError(errorCode, errorMessage))
                    HttpURLConnection.HTTP_BAD_GATEWAY ->
                        listener.onCheckVersionFailure(CheckVersionError.BadGateway(errorCode, errorMessage))
                    else ->
                        listener.onCheckVersionFailure(CheckVersionError.Unknown(errorCode, errorMessage))
                }
            }
        }
    }
    override fun onFailure(call: Call<GetVersionResponse>, t: Throwable) {
        // -1 marks failures that never got an HTTP status, and the throwable's text becomes the
        // message.
        listener.onCheckVersionFailure(CheckVersionError.Unknown(-1, t.toString()))
    }
}
