/*
 * Fetches web widget data for one widget key through CampusDigitalServices rather than
 * RetrofitApiUtil, wrapping the call in a lazy Observable that is passed through RxAsync.getAsync.
 */
package net.cyritro.campusdigital.domain.viewmodelUsecase

import io.reactivex.Observable

import net.cyritro.campusdigitalservices.data.response.WidgetWebData
import net.cyritro.campusdigitalservices.templateinit.CampusDigitalServices

class GetWidgetWebUseCase(private val serVicesApi : CampusDigitalServices) {

    /**
     * The Observable captures widgetKey and sends it again on every subscription.
     */
    fun getWidgetWeb(widgetKey: String): Observable<WidgetWebData> {
        return RxAsync.getAsync(getWidgetWebImpl(widgetKey))
    }

    private fun getWidgetWebImpl(widgetKey: String): Observable<WidgetWebData> {
        return Observable.create { emitter ->
            serVicesApi.getWidgetWeb(GetWidgetWebEmitterListener(emitter), widgetKey)
        }
    }
}
