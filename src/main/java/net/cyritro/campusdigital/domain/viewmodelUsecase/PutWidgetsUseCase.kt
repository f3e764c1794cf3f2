/*
 * Sends a widget list through RetrofitApiUtil and turns the listener result into an Observable
 * that emits the returned list and completes, or errors with PutWidgetsError, scheduled by
 * RxAsync.
 */
package net.cyritro.campusdigital.domain.viewmodelUsecase

import io.reactivex.Observable
import net.cyritro.campusdigital.domain.RetrofitApiUtil
import net.cyritro.campusdigital.domain.data.error.PutWidgetsError
import net.cyritro.campusdigital.domain.listeners.PutWidgetsListener
import net.cyritro.campusdigitalservices.data.WidgetsData

class PutWidgetsUseCase (private val retrofitApiUtil: RetrofitApiUtil?){

    /**
     * Set by putWidgets before putWidgetsImpl reads it; reading it earlier would throw because it
     * is lateinit.
     */
    private lateinit var widgetsList : ArrayList<WidgetsData>

    fun putWidgets(widgetsList : ArrayList<WidgetsData>): Observable<ArrayList<WidgetsData>> {
        // Stored for putWidgetsImpl, which copies this field when it builds the Observable
        // and uses that copy when the Observable is subscribed.
        this.widgetsList = widgetsList
        return RxAsync.getAsync(putWidgetsImpl())
    }

    private fun putWidgetsImpl(): Observable<ArrayList<WidgetsData>> {
        val requestList = widgetsList
        return Observable.create<ArrayList<WidgetsData>> {
            // If retrofitApiUtil is null the safe call skips the request, and the emitter gets no
            // onNext, onError or onComplete.
            retrofitApiUtil?.putWidgets(requestList, object : PutWidgetsListener{
                override fun onPutWidgetsStatusSuccess(widgetsList: ArrayList<WidgetsData>) {
                    it.onNext(widgetsList)
                    it.onComplete()
                }
                override fun onPutWidgetsStatusFailure(error: PutWidgetsError) {
                    it.onError(error)
                }
            })
        }
    }
}
