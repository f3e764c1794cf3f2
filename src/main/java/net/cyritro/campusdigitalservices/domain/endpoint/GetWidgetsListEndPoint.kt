/*
 * Loads the widget list for a bearer token and reports it through a Listener. getWidgetList builds
 * the request from the injected API and enqueues it. The Callback splits the outcome three ways:
 * success forwards the body's data list, an HTTP error is mapped by status to a
 * GetWidgetsListError subtype, and a transport failure becomes Unknown with code -1.
 */
package net.cyritro.campusdigitalservices.domain.endpoint

import java.util.ArrayList
import net.cyritro.campusdigitalservices.data.WidgetsData
import net.cyritro.campusdigitalservices.data.response.GetWidgetsListResponse
import net.cyritro.campusdigitalservices.domain.error.GetWidgetsListError
import net.cyritro.campusdigitalservices.domain.rest.GetWidgetsListAPI
import net.cyritro.campusdigitalservices.domain.utils.getResponseError
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GetWidgetsListEndPoint (
        private val api: GetWidgetsListAPI?
) {

    interface Listener {
        fun onGetWidgetListSuccess(widgetList: ArrayList<WidgetsData>)
        fun onGetWidgetListFailure(error: GetWidgetsListError)
    }

    /**
     * Returns at once. The listener is called at most once, later, from the Callback, and not at
     * all when api is null or a successful reply has no body.
     */
    fun getWidgetList(token: String, listener: Listener){
        val call = api?.getWidgetList((BEARER + token))
        call?.enqueue(object : Callback<GetWidgetsListResponse> {

            override fun onResponse(call: Call<GetWidgetsListResponse>, response: Response<GetWidgetsListResponse>) {
                if (response.isSuccessful) {
                    response.body()?.let {
                        listener.onGetWidgetListSuccess(it.data)
                    }
                } else {
                    val retrofitResponseError = response.getResponseError()
                    val errorMessage = retrofitResponseError.errorMessage
                    val errorCode = retrofitResponseError.errorCode

                    // Example: a 403 has no branch and arrives as Unknown, carrying whatever code
                    // and message getResponseError extracted.
                    when (response.code()) {
                        401 -> listener.onGetWidgetListFailure(GetWidgetsListError.AccessDenied(errorCode, errorMessage))
                        404 -> listener.onGetWidgetListFailure(GetWidgetsListError.NotFound(errorCode, errorMessage))
                        500 -> listener.onGetWidgetListFailure(GetWidgetsListError.InternalError(errorCode, errorMessage))
                        502 -> listener.onGetWidgetListFailure(GetWidgetsListError.BadGateway(errorCode, errorMessage))
                        else -> listener.onGetWidgetListFailure(GetWidgetsListError.Unknown(errorCode, errorMessage))
                    }
                }
            }

            override fun onFailure(call: Call<GetWidgetsListResponse>, t: Throwable) {
                // No HTTP status exists on this path, so the code is -1 and the message is the
                // throwable's toString.
                listener.onGetWidgetListFailure(GetWidgetsListError.Unknown(-1, t.toString()))
            }
        })
    }

    companion object {
        private const val BEARER = "Bearer "
    }

}
