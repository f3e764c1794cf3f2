/*
 * Marks an item as viewed via Retrofit and tells a Listener whether it worked. marAsViewed sends
 * the bearer token and the id, enqueues the call, and treats any 2xx response as success without
 * reading the body. Other HTTP codes map to MarkAsViewedError variants, with status and message
 * from a JSON error body when it parses and from the raw response otherwise. Transport failures
 * give Unknown with status -1.
 */
package net.cyritro.campusdigital.domain.endpoint

import net.cyritro.campusdigital.domain.data.error.MarkAsViewedError
import net.cyritro.campusdigital.domain.rest.MarkAsViewedAPI
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * A null api means marAsViewed sends nothing and never calls the listener.
 */
open class MarkAsViewedEndpoint(private var api: MarkAsViewedAPI?) {

    interface Listener {
        fun onMarkAsViewedSuccess()
        fun onMarkAsViewedFailure(error: MarkAsViewedError)
    }

    companion object {
        private const val BEARER = "Bearer "
        private const val STATUS = "status"
        private const val MESSAGE = "message"
    }

    /**
     * id is passed unchanged to markAsViewed next to the header value, for example "Bearer abc"
     * for token abc.
     */
    open fun marAsViewed(token: String, id: String, listener: Listener) {
        api?.markAsViewed("$BEARER$token", id)?.enqueue(object :
            Callback<Any> {
            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                if (response.isSuccessful) {
                    listener.onMarkAsViewedSuccess()
                } else {
                    val errorBody = response.errorBody()?.charStream()?.readText()
                    val jObjError: JSONObject? = if (errorBody.isNullOrEmpty()) null else try { JSONObject(errorBody) } catch (e: JSONException) { null }
                    val message = if (jObjError != null) jObjError.optString(MESSAGE, "") else response.raw().message
                    val statusCode = if (jObjError != null) jObjError.optInt(STATUS, -1) else response.raw().code
                    // Only 502, 500 and 401 get their own variants; every other code, such as 403
                    // or 404, becomes Unknown.
                    when (response.code()) {
                        502 -> {
                            listener.onMarkAsViewedFailure(MarkAsViewedError.BadGateway(statusCode, message))
                        }
                        500 -> {
                            listener.onMarkAsViewedFailure(MarkAsViewedError.InternalError(statusCode, message))
                        }
                        401 -> {
                            listener.onMarkAsViewedFailure(MarkAsViewedError.AccessDenied(statusCode, message))
                        }
                        else -> {
                            listener.onMarkAsViewedFailure(MarkAsViewedError.Unknown(statusCode, message))
                        }
                    }
                }
            }

            override fun onFailure(call: Call<Any>, t: Throwable) {
                // Status -1 here marks that no HTTP response was received.
                listener.onMarkAsViewedFailure(MarkAsViewedError.Unknown(-1, t.toString()))
            }
        })
    }
}
