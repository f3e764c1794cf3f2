package net.cyritro.campusdigital.domain.endpoint

import net.cyritro.campusdigital.domain.data.error.GetWidgetDebtsError
import net.cyritro.campusdigital.domain.data.widgets.debts.GetWidgetDebtsResponse
import net.cyritro.campusdigital.domain.data.widgets.debts.mapper.toDomain
import net.cyritro.campusdigital.domain.rest.GetWidgetDebtsAPI
import net.cyritro.campusdigital.models.widgets.debts.WidgetsDebtsData
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * A null api turns getWidgetDebts into a no-op with no callback.
 */
open class GetWidgetDebtsEndpoint (private val api: GetWidgetDebtsAPI?) {

    interface Listener {
        fun onGetWidgetDebtsStatusSuccess(widgetsDebtsData: WidgetsDebtsData)
        fun onGetWidgetDebtsFailure(error: GetWidgetDebtsError)
    }

    companion object {
        private const val BEARER = "Bearer "
        private const val STATUS = "status"
        private const val MESSAGE = "message"
    }

    open fun getWidgetDebts(token: String, listener: Listener) {
        api?.getWidgetDebts("$BEARER$token")?.enqueue(object :  Callback<GetWidgetDebtsResponse> {
            override fun onResponse(call: Call<GetWidgetDebtsResponse>, response: Response<GetWidgetDebtsResponse>) {
                if (response.isSuccessful) {
                    // Nothing is reported when a successful response carries no body.
                    response.body()?.let {
                        listener.onGetWidgetDebtsStatusSuccess(it.data.toDomain())
                    }
                } else {
                    val errorBody = response.errorBody()?.charStream()?.readText()
                    // The error stream is read once here. If its text is blank or not valid JSON,
                    // the fields below use the HTTP response instead.
                    val jObjError: JSONObject? = if (errorBody.isNullOrEmpty()) null else try { JSONObject(errorBody) } catch (e: JSONException) { null }
                    val message = if (jObjError?.toString() != null) jObjError.optString(MESSAGE, "") else response.raw().message
                    val statusCode = if (jObjError?.toString() != null) jObjError.optInt(STATUS, -1) else response.raw().code
                    // The variant depends on response.code() alone, so a 401, for instance, falls
                    // to Unknown while keeping the status parsed above.
                    when (response.code()) {
                        502 -> {
                            listener.onGetWidgetDebtsFailure(GetWidgetDebtsError.BadGateway(statusCode, message))
                        }
                        500 -> {
                            listener.onGetWidgetDebtsFailure(GetWidgetDebtsError.InternalDebtsError(statusCode, message))
                        }
                        400 -> {
                            listener.onGetWidgetDebtsFailure(GetWidgetDebtsError.BadRequest(statusCode, message))
                        }
                        404 -> {
                            listener.onGetWidgetDebtsFailure(GetWidgetDebtsError.NotFound(statusCode, message))
                        }
                        403 -> {
                            listener.onGetWidgetDebtsFailure(GetWidgetDebtsError.Forbidden(statusCode, message))
                        }
                        else -> {
                            listener.onGetWidgetDebtsFailure(GetWidgetDebtsError.Unknown(statusCode, message))
                        }
                    }
                }
            }

            override fun onFailure(call: Call<GetWidgetDebtsResponse>, t: Throwable) {
                // t.toString() keeps the exception class name along with its message.
                listener.onGetWidgetDebtsFailure(GetWidgetDebtsError.Unknown(-1, t.toString()))
            }
        })
    }
}
