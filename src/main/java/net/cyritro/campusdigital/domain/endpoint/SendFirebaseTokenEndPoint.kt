/*
 * Sends a Firebase token to the server with a bearer token and reports the outcome asynchronously
 * through Listener. Success carries no data. Failure yields a SendFireBaseTokenError whose type
 * follows the HTTP code and whose status and message come from the JSON error body, or from the
 * raw HTTP status line when the body is empty or not valid JSON.
 */
package net.cyritro.campusdigital.domain.endpoint

import net.cyritro.campusdigital.domain.data.error.SendFireBaseTokenError
import net.cyritro.campusdigital.domain.rest.SendFireBaseTokenAPI

import okhttp3.RequestBody

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SendFirebaseTokenEndPoint(private val api: SendFireBaseTokenAPI?) {

    /**
     * Prepended to the token for the first argument of sendToken.
     */
    private val BEARER = "Bearer "
    private val STATUS = "status"
    private val MESSAGE = "message"

    interface Listener {
        fun onSendFireBaseTokenStatusSuccess()
        fun onSendFireBaseStatusFailure(error: SendFireBaseTokenError)
    }

    fun sendFirebaseToken(token: String, fireBaseTokenRequestBody: RequestBody, listener: Listener) {
        // A null api leaves call null, so nothing is sent and the listener hears nothing.
        val call = api?.sendToken(BEARER + token, fireBaseTokenRequestBody)

        call?.enqueue(object : Callback<Any> {

            override fun onResponse(call: Call<Any>,
                                    response: Response<Any>) {
                if (response.isSuccessful) {
                    // Success is reported only when a body is present; a successful response with
                    // a null body calls no listener method.
                    response.body()?.let { listener.onSendFireBaseTokenStatusSuccess() }
                } else {
                    // An empty or missing error body falls back to the raw HTTP status below
                    val errorJson: JSONObject? = response.errorBody()?.charStream()?.readText()?.let { if (it.length > 0) try { JSONObject(it) } catch (e: JSONException) { null } else null }

                    // A parsed body missing "message" or "status" yields "" or -1 for that field
                    // rather than falling back to the raw response.
                    val (errorMessage, errorStatus) = errorJson
                            ?.let {
                                it.optString(MESSAGE, "") to it.optInt(STATUS, -1)
                            } ?: response.raw().message to response.raw().code

                    // Adds 403 and 404 cases over the widgets endpoint; any other code maps to
                    // Unknown.
                    when (response.code()) {
                        400 -> SendFireBaseTokenError.InvalidRequest(errorStatus, errorMessage)
                        401 -> SendFireBaseTokenError.AccessDenied(errorStatus, errorMessage)
                        403 -> SendFireBaseTokenError.Forbidden(errorStatus, errorMessage)
                        404 -> SendFireBaseTokenError.NotFound(errorStatus, errorMessage)
                        500 -> SendFireBaseTokenError.InternalError(errorStatus, errorMessage)
                        502 -> SendFireBaseTokenError.BadGateway(errorStatus, errorMessage)
                        else -> SendFireBaseTokenError.Unknown(errorStatus, errorMessage)
                    }.let { listener.onSendFireBaseStatusFailure(it) }
                }
            }

            override fun onFailure(call: Call<Any>, t: Throwable) {
                // Reports status -1 with the throwable's localized message.
                t.localizedMessage.let { listener.onSendFireBaseStatusFailure(SendFireBaseTokenError.Unknown(-1, t.localizedMessage)) }
            }

        })
    }
}
