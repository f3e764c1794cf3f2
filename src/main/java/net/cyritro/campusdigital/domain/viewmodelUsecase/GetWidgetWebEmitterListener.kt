/*
 * Adapts the services library's web-widget listener to an RxJava emitter. It emits the widget data
 * once and completes, or ends with the error on failure.
 */
package net.cyritro.campusdigital.domain.viewmodelUsecase

import io.reactivex.ObservableEmitter

import net.cyritro.campusdigitalservices.data.response.WidgetWebData
import net.cyritro.campusdigitalservices.domain.error.GetWidgetWebError
import net.cyritro.campusdigitalservices.domain.listener.GetWidgetWebListener

class GetWidgetWebEmitterListener(private val emitter: ObservableEmitter<WidgetWebData>) : GetWidgetWebListener {
    override fun onGetWidgetWebSuccess(widgetWeb: WidgetWebData) {
        emitter.onNext(widgetWeb)
        emitter.onComplete()
    }

    override fun onGetWidgetWebFailure(error: GetWidgetWebError) {
        emitter.onError(error)
    }

}
