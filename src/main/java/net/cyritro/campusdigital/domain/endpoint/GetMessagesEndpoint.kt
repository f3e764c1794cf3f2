/*
 * Fetches messages with a bearer token and reports them through a listener. getMessages enqueues
 * the Retrofit call, and a successful body goes to onGetMessagesSuccess. For an error reply, the
 * message and status fields are parsed by hand from the JSON error body, falling back to the raw
 * HTTP reason and code. That error is then sorted by HTTP status into a GetMessagesError subtype.
 * Transport failures become Unknown with code -1.
 */
package net.cyritro.campusdigital.domain.endpoint

import java.net.HttpURLConnection

import net.cyritro.campusdigital.domain.data.error.GetMessagesError
import net.cyritro.campusdigital.domain.data.message.GetMessagesResponse
import net.cyritro.campusdigital.domain.rest.GetMessagesAPI

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

open class GetMessagesEndpoint(getMessageAPI: GetMessagesAPI?) {
    companion object {
        private const val BEARER = "Bearer "
        private const val MESSAGE = "message"
        private const val STATUS = "status"
    }

    /**
     * When null, getMessages does nothing and no listener method runs.
     */
    private var api: GetMessagesAPI? = getMessageAPI

    interface Listener {
        fun onGetMessagesSuccess(messages: GetMessagesResponse)
        fun onGetMessagesFailure(error: GetMessagesError)
    }

    open fun getMessages(token: String, listener: Listener) {
        api?.getMessages(BEARER+token)?.enqueue(object : Callback<GetMessagesResponse> {
            override fun onResponse(
                call: Call<GetMessagesResponse>,
                response: Response<GetMessagesResponse>
            ) {
                if (response.isSuccessful) {
                    response.body()?.let {
                        listener.onGetMessagesSuccess(it)
                    }
                } else {
                    // The error body is read in full as text. An empty body, a missing body or
                    // text that is not a JSON object all leave errorJson null.
                    val errorJson = response.errorBody()?.charStream()?.readText()?.let {
                        if (it.isNotEmpty()){
                            // A non-JSON error body falls back to the raw response values
                            try {
                                JSONObject(it)
                            } catch (e: JSONException) {
                                null
                            }
                        } else {
                            null
                        }
                    }
                    val message: String
                    val status: Int
                    if (errorJson != null) {
                        // Missing keys give an empty message and status -1. So a body like
                        // {"message":"x"} yields status -1 rather than the HTTP code.
                        message = errorJson.optString(MESSAGE, "")
                        status = errorJson.optInt(STATUS, -1)
                    } else {
                        message = response.raw().message
                        status = response.raw().code
                    }
                    // Only 401, 500 and 502 get their own subtype; 400 and 404 fall into Unknown
                    // here.
                    when (response.code()) {
                        HttpURLConnection.HTTP_UNAUTHORIZED ->
                            listener.onGetMessagesFailure(GetMessagesError.AccessDenied(status, message))
                        HttpURLConnection.HTTP_INTERNAL_ERROR ->
                            listener.onGetMessagesFailure(GetMessagesError.InternalError(status, message))
                        HttpURLConnection.HTTP_BAD_GATEWAY ->
                            listener.onGetMessagesFailure(GetMessagesError.BadGateway(status, message))
                        else ->
                            listener.onGetMessagesFailure(GetMessagesError.Unknown(status, message))
                    }
                }
            }
            override fun onFailure(call: Call<GetMessagesResponse>, t: Throwable) {
                listener.onGetMessagesFailure(GetMessagesError.Unknown(-1, t.toString()))
            }
        })
    }
}
