/*
 * Exposes the widget-debts fetch as an Observable. Its request through
 * RetrofitApiUtil.getWidgetDebts starts only on subscription and runs again for each subscription;
 * RxAsync.getAsync wraps it.
 */
package net.cyritro.campusdigital.domain.viewmodelUsecase

import io.reactivex.Observable

import net.cyritro.campusdigital.domain.RetrofitApiUtil
import net.cyritro.campusdigital.models.widgets.debts.WidgetsDebtsData

class GetWidgetDebtsUseCase(private val retrofitApi: RetrofitApiUtil) {

    fun getWidgetDebts(): Observable<WidgetsDebtsData> {
        return RxAsync.getAsync(getWidgetDebtsImpl())
    }

    private fun getWidgetDebtsImpl(): Observable<WidgetsDebtsData> {
        return Observable.create { emitter ->
            retrofitApi.getWidgetDebts(GetWidgetDebtsEmitterListener(emitter))
        }
    }
}
