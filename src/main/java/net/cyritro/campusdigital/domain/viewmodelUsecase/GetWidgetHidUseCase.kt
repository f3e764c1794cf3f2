/*
 * Wraps the HID widget fetch in an Observable built lazily by Observable.create, which calls
 * RetrofitApiUtil.getWidgetHid on each subscription and is then passed through RxAsync.getAsync.
 */
package net.cyritro.campusdigital.domain.viewmodelUsecase

import io.reactivex.Observable

import net.cyritro.campusdigital.domain.RetrofitApiUtil
import net.cyritro.campusdigital.models.widgets.hid.WidgetsHidData

class GetWidgetHidUseCase(private val retrofitApi: RetrofitApiUtil) {

        fun getWidgetHid(): Observable<WidgetsHidData> {
            return RxAsync.getAsync(getWidgetHidImpl())
        }

        private fun getWidgetHidImpl(): Observable<WidgetsHidData> {
               return Observable.create { emitter ->
                    retrofitApi.getWidgetHid(GetWidgetHidEmitterListener(emitter))
           }
       }

}
