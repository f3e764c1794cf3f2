/*
 * Sends an updated widget list, already encoded as an OkHttp RequestBody, to the endpoint and
 * passes the outcome to every registered listener. On success, listeners get the list returned by
 * the endpoint callback, not the request body that was sent.
 */
package net.cyritro.campusdigital.domain.usecase

import java.util.ArrayList

import net.cyritro.campusdigital.domain.data.error.PutWidgetsError
import net.cyritro.campusdigital.domain.endpoint.PutWidgetsEndpoint
import net.cyritro.campusdigitalservices.data.WidgetsData

import okhttp3.RequestBody
import net.cyritro.campusdigitalservices.domain.utils.BaseObservable

open class PutWidgetsUseCase(private val endPoint: PutWidgetsEndpoint?) : BaseObservable<PutWidgetsUseCase.Listener>() {
    interface Listener {
        /**
         * The list is declared nullable here, while PutWidgetsEndpoint.Listener supplies a
         * non-null list, so implementers have to accept null.
         */
        fun onPutWidgetsStatusSuccess(widgetsList: ArrayList<WidgetsData>?)
        fun onPutWidgetsStatusFailure(error: PutWidgetsError)
    }

    /**
     * With a null endpoint, nothing is sent and no callback fires.
     */
    open fun putWidgets(token: String, widgetsListRequestBody: RequestBody) {
        endPoint?.putWidgets(token, widgetsListRequestBody, object : PutWidgetsEndpoint.Listener {
            override fun onPutWidgetsStatusSuccess(widgetsList: ArrayList<WidgetsData>) {
                notifySuccess(widgetsList)
            }

            override fun onPutWidgetsStatusFailure(error: PutWidgetsError) {
                notifyFailure(error)
            }
        })
    }

    private fun notifyFailure(error: PutWidgetsError) {
        listeners.forEach {
            it.onPutWidgetsStatusFailure(error)
        }
    }

    private fun notifySuccess(widgetList: ArrayList<WidgetsData>?) {
        listeners.forEach {
            it.onPutWidgetsStatusSuccess(widgetList)
        }
    }

}
