/*
 * Wraps the callback-based widget list request of CampusDigitalServices in an Observable that
 * emits the list once and completes, or signals the listener's error, with threading applied by
 * RxAsync.
 */
package net.cyritro.campusdigital.domain.viewmodelUsecase

import io.reactivex.Observable
import net.cyritro.campusdigitalservices.data.WidgetsData
import net.cyritro.campusdigitalservices.domain.error.GetWidgetsListError
import net.cyritro.campusdigitalservices.domain.listener.GetWidgetsListListener
import net.cyritro.campusdigitalservices.templateinit.CampusDigitalServices

class GetWidgetsListUseCase (private val serVicesApi : CampusDigitalServices){

    fun getWidgetsList(): Observable<ArrayList<WidgetsData>> = RxAsync.getAsync(getWidgetsListImpl())

    private fun getWidgetsListImpl(): Observable<ArrayList<WidgetsData>> {

        // The request starts only when the Observable is subscribed, and each new subscription
        // issues its own getWidgetsList call with a fresh listener.
        return Observable.create {
            serVicesApi.getWidgetsList( object : GetWidgetsListListener{
                override fun onGetWidgetListSuccess(widgetList: ArrayList<WidgetsData>) {
                    it.onNext(widgetList)
                    it.onComplete()
                }

                override fun onGetWidgetListFailure(error: GetWidgetsListError) {
                    it.onError(error)
                }
            })
        }
    }
}
