package net.cyritro.campusdigital.domain.endpoint

import net.cyritro.campusdigital.domain.data.error.GetWidgetHidError
import net.cyritro.campusdigital.domain.data.widgets.hid.GetWidgetHidResponse
import net.cyritro.campusdigital.domain.data.widgets.hid.mapper.toDomain
import net.cyritro.campusdigital.domain.rest.GetWidgetHidAPI
import net.cyritro.campusdigital.models.widgets.hid.WidgetsHidData
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Without an api instance, no request is made and the listener is never called.
 */
open class GetWidgetHidEndpoint (private val api: GetWidgetHidAPI?) {

    interface Listener {
        fun onGetWidgetHidStatusSuccess(widgetsHidData: WidgetsHidData)
        fun onGetWidgetHidFailure(error: GetWidgetHidError)
    }

    companion object {
        private const val BEARER = "Bearer "
        private const val STATUS = "status"
        private const val MESSAGE = "message"
    }

    /**
     * The call is asynchronous, so results reach the listener only after this method has returned.
     */
    open fun getWidgetHid(token: String, listener: Listener) {
        api?.getWidgetHid("$BEARER$token")?.enqueue(object : Callback<GetWidgetHidResponse> {
            override fun onResponse(call: Call<GetWidgetHidResponse>, response: Response<GetWidgetHidResponse>) {
                if (response.isSuccessful) {
                    // An absent body on success produces no callback at all.
                    response.body()?.let {
                        listener.onGetWidgetHidStatusSuccess(it.data.toDomain())
                    }
                } else {
                    val errorBody = response.errorBody()?.charStream()?.readText()
                    val jObjError: JSONObject? = if (errorBody.isNullOrEmpty()) null else try { JSONObject(errorBody) } catch (e: JSONException) { null }
                    // optString and optInt do not throw on a missing key; they return "" and -1,
                    // so a JSON body without these keys gives an empty message and status -1.
                    val message = if (jObjError?.toString() != null) jObjError.optString(MESSAGE, "") else response.raw().message
                    val statusCode = if (jObjError?.toString() != null) jObjError.optInt(STATUS, -1) else response.raw().code
                    // Example: a 502 with an HTML body fails to parse, so it becomes BadGateway
                    // with code 502 and the reason phrase from the raw response.
                    when (response.code()) {
                        502 -> {
                            listener.onGetWidgetHidFailure(GetWidgetHidError.BadGateway(statusCode, message))
                        }
                        500 -> {
                            listener.onGetWidgetHidFailure(GetWidgetHidError.InternalHidError(statusCode, message))
                        }
                        400 -> {
                            listener.onGetWidgetHidFailure(GetWidgetHidError.BadRequest(statusCode, message))
                        }
                        404 -> {
                            listener.onGetWidgetHidFailure(GetWidgetHidError.NotFound(statusCode, message))
                        }
                        403 -> {
                            listener.onGetWidgetHidFailure(GetWidgetHidError.Forbidden(statusCode, message))
                        }
                        else -> {
                            listener.onGetWidgetHidFailure(GetWidgetHidError.Unknown(statusCode, message))
                        }
                    }
                }
            }

            override fun onFailure(call: Call<GetWidgetHidResponse>, t: Throwable) {
                listener.onGetWidgetHidFailure(GetWidgetHidError.Unknown(-1, t.toString()))
            }
        })
    }
}
