/*
 * Sends a widget list to the server with a bearer token and reports the outcome asynchronously
 * through Listener. putWidgets builds the call and enqueues it. The callback then passes either
 * the response's data on success, or a PutWidgetsError. The error's type is chosen by HTTP code,
 * and its status and message come from the JSON error body when it parses, otherwise from the raw
 * HTTP status line.
 */
package net.cyritro.campusdigital.domain.endpoint

import java.util.ArrayList

import net.cyritro.campusdigital.domain.data.error.PutWidgetsError
import net.cyritro.campusdigital.domain.rest.PutWidgetsAPI
import net.cyritro.campusdigitalservices.data.WidgetsData
import net.cyritro.campusdigitalservices.data.response.GetWidgetsListResponse

import okhttp3.RequestBody

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PutWidgetsEndpoint(private val api: PutWidgetsAPI?) {

    /**
     * Prepended to the token for the first argument of putWidgetsAPI, so "abc" becomes "Bearer
     * abc".
     */
    private val BEARER = "Bearer "
    /**
     * JSON keys read from the error body; a missing key gives status -1 and an empty message.
     */
    private val STATUS = "status"
    private val MESSAGE = "message"

    interface Listener {
        fun onPutWidgetsStatusSuccess(widgetsList: ArrayList<WidgetsData>)
        fun onPutWidgetsStatusFailure(error: PutWidgetsError)
    }

    fun putWidgets(token: String, widgetsListRequestBody: RequestBody, listener: Listener) {
        // With a null api the call is null, nothing is enqueued and the listener is never
        // notified.
        val call = api?.putWidgetsAPI(BEARER + token, widgetsListRequestBody)

        call?.enqueue(object : Callback<GetWidgetsListResponse> {

            override fun onResponse(call: Call<GetWidgetsListResponse>,
                                    response: Response<GetWidgetsListResponse>) {
                if (response.isSuccessful) {
                    // A successful response whose body is null notifies neither listener method.
                    response.body()?.let { listener.onPutWidgetsStatusSuccess(it.data) }
                } else {
                    // An empty or missing error body falls back to the raw HTTP status below
                    val errorJson: JSONObject? = response.errorBody()?.charStream()
                            ?.readText()
                            ?.let {
                                if (it.isNotEmpty()) {
                                    try { JSONObject(it) } catch (e: JSONException) { null }
                                } else null
                            }

                    // Example: body {"message":"Bad token","status":4010} gives ("Bad token",
                    // 4010); an empty or unparsable body on a 502 gives the raw reason phrase and
                    // 502.
                    val (errorMessage, errorStatus) = errorJson
                            ?.takeIf { it.toString() != null }
                            ?.let {
                                it.optString(MESSAGE, "") to it.optInt(STATUS, -1)
                            } ?: response.raw().message to response.raw().code

                    // The error type follows the HTTP code, not the status inside the body, so a
                    // 403 becomes Unknown here.
                    when (response.code()) {
                        400 -> PutWidgetsError.InvalidRequest(errorStatus, errorMessage)
                        401 -> PutWidgetsError.AccessDenied(errorStatus, errorMessage)
                        500 -> PutWidgetsError.InternalError(errorStatus, errorMessage)
                        502 -> PutWidgetsError.BadGateway(errorStatus, errorMessage)
                        else -> PutWidgetsError.Unknown(errorStatus, errorMessage)
                    }.let { listener.onPutWidgetsStatusFailure(it) }
                }
            }

            override fun onFailure(call: Call<GetWidgetsListResponse>, t: Throwable) {
                // Transport or conversion failures carry status -1 and the throwable's text.
                listener.onPutWidgetsStatusFailure(PutWidgetsError.Unknown(-1, t.toString()))
            }

        })
    }
}
