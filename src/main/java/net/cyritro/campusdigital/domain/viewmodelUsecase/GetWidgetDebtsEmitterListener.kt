/*
 * Adapts the widget-debts listener to an RxJava emitter, emitting the debts data once and
 * completing on success.
 */
package net.cyritro.campusdigital.domain.viewmodelUsecase

import io.reactivex.ObservableEmitter

import net.cyritro.campusdigital.domain.data.error.GetWidgetDebtsError
import net.cyritro.campusdigital.domain.listeners.GetWidgetDebtsListener
import net.cyritro.campusdigital.models.widgets.debts.WidgetsDebtsData

class GetWidgetDebtsEmitterListener(private val emitter: ObservableEmitter<WidgetsDebtsData>) : GetWidgetDebtsListener {
    override fun onGetWidgetDebtsStatusSuccess(widgetsDebtsData: WidgetsDebtsData) {
        emitter.onNext(widgetsDebtsData)
        emitter.onComplete()
    }

    override fun onGetWidgetDebtsFailure(error: GetWidgetDebtsError) {
        // On failure, the stream ends with the error and no item is emitted.
        emitter.onError(error)
    }

}
