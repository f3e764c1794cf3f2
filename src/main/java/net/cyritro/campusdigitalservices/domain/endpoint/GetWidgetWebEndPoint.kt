/*
 * Requests one widget's web data by key and hands the result to a Listener, in the same shape as
 * the other endpoints here. It builds the call with a Bearer-prefixed token, enqueues it, then
 * dispatches from the Callback. Success passes the body's data, an HTTP error becomes a
 * GetWidgetWebError subtype, and a transport failure becomes Unknown with code -1.
 */
package net.cyritro.campusdigitalservices.domain.endpoint

import net.cyritro.campusdigitalservices.data.response.GetWidgetWebResponse
import net.cyritro.campusdigitalservices.data.response.WidgetWebData
import net.cyritro.campusdigitalservices.domain.error.GetWidgetWebError
import net.cyritro.campusdigitalservices.domain.rest.GetWidgetWebAPI
import net.cyritro.campusdigitalservices.domain.utils.getResponseError
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GetWidgetWebEndPoint (
        private val api: GetWidgetWebAPI?
) {

    interface Listener {
        fun onGetWidgetWebSuccess(widgetWeb: WidgetWebData)
        fun onGetWidgetWebFailure(error: GetWidgetWebError)
    }

    /**
     * The token must come without the "Bearer " prefix, since BEARER is prepended here. When api
     * is null, nothing is sent and the listener never hears back.
     */
    fun getWidgetWeb(token: String, widgetKey: String, listener: Listener){
        val call = api?.getWidgetsWeb((BEARER + token), widgetKey)
        call?.enqueue(object : Callback<GetWidgetWebResponse> {

            override fun onResponse(call: Call<GetWidgetWebResponse>, response: Response<GetWidgetWebResponse>) {
                if (response.isSuccessful) {
                    // A successful reply with a null body calls no listener method.
                    response.body()?.let {
                        listener.onGetWidgetWebSuccess(it.data)
                    }
                } else {
                    val retrofitResponseError = response.getResponseError()
                    val errorMessage = retrofitResponseError.errorMessage
                    val errorCode = retrofitResponseError.errorCode

                    // Only 401, 404, 500 and 502 get their own subtype. Any other status, such as
                    // 400 or 503, is reported as Unknown with the code and message taken from
                    // getResponseError.
                    when (response.code()) {
                        401 -> listener.onGetWidgetWebFailure(GetWidgetWebError.AccessDenied(errorCode, errorMessage))
                        404 -> listener.onGetWidgetWebFailure(GetWidgetWebError.NotFound(errorCode, errorMessage))
                        500 -> listener.onGetWidgetWebFailure(GetWidgetWebError.InternalError(errorCode, errorMessage))
                        502 -> listener.onGetWidgetWebFailure(GetWidgetWebError.BadGateway(errorCode, errorMessage))
                        else -> listener.onGetWidgetWebFailure(GetWidgetWebError.Unknown(errorCode, errorMessage))
                    }
                }
            }

            override fun onFailure(call: Call<GetWidgetWebResponse>, t: Throwable) {
                listener.onGetWidgetWebFailure(GetWidgetWebError.Unknown(-1, t.toString()))
            }
        })
    }

    companion object {
        private const val BEARER = "Bearer "
    }

}
