/*
 * Fetches one widget's web authentication data asynchronously and reports the outcome to a
 * caller-supplied Listener. The method builds the call through the injected API and enqueues it.
 * The Callback then sends a successful body's data to the success method, maps an HTTP error
 * status to a GetWidgetWebAuthDataError subtype, and turns a transport failure into Unknown with
 * code -1. No state is kept between requests.
 */
package net.cyritro.campusdigitalservices.domain.endpoint

import net.cyritro.campusdigitalservices.data.response.GetWidgetWebAuthDataResponse
import net.cyritro.campusdigitalservices.data.response.WebAuthData
import net.cyritro.campusdigitalservices.domain.error.GetWidgetWebAuthDataError
import net.cyritro.campusdigitalservices.domain.rest.GetWidgetWebAuthDataAPI
import net.cyritro.campusdigitalservices.domain.utils.getResponseError
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * When api is null, every request does nothing: the safe calls skip building and enqueueing, and
 * the listener is never called.
 */
class GetWidgetWebAuthDataEndPoint (
        private val api: GetWidgetWebAuthDataAPI?
) {

    interface Listener {
        fun onGetWidgetWebAuthDataSuccess(webAuthData: WebAuthData)
        fun onGetWidgetWebAuthDataFailure(getWebAuthDataError: GetWidgetWebAuthDataError)
    }

    fun getWidgetWebAuthData(tokenCyritro: String, widgetKey: String, queryParamSelfHosted: String?, listener: Listener){
        // The trailing space in BEARER makes the header "Bearer <token>", so tokenCyritro must
        // be passed without that prefix.
        val call = api?.getWidgetWebAuthData(BEARER + tokenCyritro, widgetKey, queryParamSelfHosted)
        call?.enqueue(object : Callback<GetWidgetWebAuthDataResponse> {

            override fun onResponse(call: Call<GetWidgetWebAuthDataResponse>, response: Response<GetWidgetWebAuthDataResponse>) {
                if (response.isSuccessful) {
                    // A 2xx reply with a null body stops here, and neither listener method fires.
                    response.body()?.let {
                        listener.onGetWidgetWebAuthDataSuccess(it.data)
                    }
                } else {
                    // The HTTP status only picks the subtype below; the code and message inside it
                    // come from getResponseError.
                    val retrofitResponseError = response.getResponseError()
                    val errorMessage = retrofitResponseError.errorMessage
                    val errorCode = retrofitResponseError.errorCode

                    // Example: 503 yields ServiceUnavailable, while 404, which has no branch here,
                    // becomes Unknown.
                    val error = when (response.code()) {
                        400 -> GetWidgetWebAuthDataError.BadRequest(errorCode, errorMessage)
                        401 -> GetWidgetWebAuthDataError.AccessDenied(errorCode, errorMessage)
                        500 -> GetWidgetWebAuthDataError.InternalError(errorCode, errorMessage)
                        502 -> GetWidgetWebAuthDataError.BadGateway(errorCode, errorMessage)
                        503 -> GetWidgetWebAuthDataError.ServiceUnavailable(errorCode, errorMessage)
                        else -> GetWidgetWebAuthDataError.Unknown(errorCode, errorMessage)
                    }

                    listener.onGetWidgetWebAuthDataFailure(error)
                }
            }

            override fun onFailure(call: Call<GetWidgetWebAuthDataResponse>, t: Throwable) {
                // With no HTTP status available, the code is -1 and the message is the throwable's
                // toString.
                listener.onGetWidgetWebAuthDataFailure(GetWidgetWebAuthDataError.Unknown(-1, t.toString()))
            }
        })
    }

    companion object {
        private const val BEARER = "Bearer "
    }

}
