/*
 * Turns the widget-credential fetch into an Observable. The request starts inside
 * Observable.create when someone subscribes, with a fresh GetWidgetCredentialEmitterListener for
 * each subscription, and RxAsync.getAsync wraps the result.
 */
package net.cyritro.campusdigital.domain.viewmodelUsecase

import io.reactivex.Observable

import net.cyritro.campusdigital.domain.RetrofitApiUtil
import net.cyritro.campusdigital.domain.data.widgets.credential.WidgetsCredential

class GetWidgetCredentialUseCase (private val retrofitApi: RetrofitApiUtil) {

    fun getWidgetCredential(): Observable<WidgetsCredential> {
        return RxAsync.getAsync(getWidgetCredentialImpl())
    }

    private fun getWidgetCredentialImpl(): Observable<WidgetsCredential> {
        return Observable.create { emitter ->
            retrofitApi.getWidgetCredential(GetWidgetCredentialEmitterListener(emitter))
        }
    }
}
