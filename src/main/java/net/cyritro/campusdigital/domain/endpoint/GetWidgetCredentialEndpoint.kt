/*
 * Requests the widget credential over Retrofit and reports the result to a Listener instead of
 * returning it. getWidgetCredential adds the bearer prefix to the token, enqueues the call, and on
 * a 2xx response hands data.details from the body to the success callback. A non-2xx response
 * becomes one GetWidgetCredentialError variant chosen by HTTP code. That variant holds a status
 * and message taken from the JSON error body when it parses, and from the raw HTTP response
 * otherwise. A transport failure is reported as Unknown with status -1.
 */
package net.cyritro.campusdigital.domain.endpoint

import net.cyritro.campusdigital.domain.data.error.GetWidgetCredentialError
import net.cyritro.campusdigital.domain.data.widgets.credential.GetWidgetCredentialResponse
import net.cyritro.campusdigital.domain.data.widgets.credential.WidgetsCredential
import net.cyritro.campusdigital.domain.rest.GetWidgetCredentialAPI
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * When api is null, each request is skipped and the listener is never called.
 */
open class GetWidgetCredentialEndpoint (private val api: GetWidgetCredentialAPI?) {

    interface Listener {
        fun onGetWidgetCredentialStatusSuccess(widgetsCredential: WidgetsCredential)
        fun onGetWidgetCredentialFailure(error: GetWidgetCredentialError)
    }

    companion object {
        private const val BEARER = "Bearer "
        private const val STATUS = "status"
        private const val MESSAGE = "message"
    }

    /**
     * Returns before any result arrives, and the listener is called later from the Retrofit
     * callback. A token abc goes out as the header value "Bearer abc".
     */
    open fun getWidgetCredential(token: String, listener: Listener) {
        api?.getWidgetCredential("$BEARER$token")?.enqueue(object :
            Callback<GetWidgetCredentialResponse> {
            override fun onResponse(call: Call<GetWidgetCredentialResponse>, response: Response<GetWidgetCredentialResponse>) {
                if (response.isSuccessful) {
                    // A 2xx response with no body calls neither listener method.
                    response.body()?.let { listener.onGetWidgetCredentialStatusSuccess(it.data.details) }
                } else {
                    val errorBody = response.errorBody()?.charStream()?.readText()
                    // A missing, empty or non-JSON error body gives null here, so the next two
                    // lines fall back to the HTTP reason phrase and code.
                    val jObjError: JSONObject? = if (errorBody.isNullOrEmpty()) null else try { JSONObject(errorBody) } catch (e: JSONException) { null }
                    val message = if (jObjError?.toString() != null) jObjError.optString(MESSAGE, "") else response.raw().message
                    // Example: a 404 with body {"message":"gone"} yields status -1, because the
                    // key is absent, and message "gone".
                    val statusCode = if (jObjError?.toString() != null) jObjError.optInt(STATUS, -1) else response.raw().code
                    when (response.code()) {
                        502 -> {
                            listener.onGetWidgetCredentialFailure(GetWidgetCredentialError.BadGateway(statusCode, message))
                        }
                        500 -> {
                            listener.onGetWidgetCredentialFailure(GetWidgetCredentialError.InternalDebtsError(statusCode, message))
                        }
                        400 -> {
                            listener.onGetWidgetCredentialFailure(GetWidgetCredentialError.BadRequest(statusCode, message))
                        }
                        404 -> {
                            listener.onGetWidgetCredentialFailure(GetWidgetCredentialError.NotFound(statusCode, message))
                        }
                        403 -> {
                            listener.onGetWidgetCredentialFailure(GetWidgetCredentialError.Forbidden(statusCode, message))
                        }
                        else -> {
                            listener.onGetWidgetCredentialFailure(GetWidgetCredentialError.Unknown(statusCode, message))
                        }
                    }
                }
            }

            override fun onFailure(call: Call<GetWidgetCredentialResponse>, t: Throwable) {
                listener.onGetWidgetCredentialFailure(GetWidgetCredentialError.Unknown(-1, t.toString()))
            }
        })
    }
}
