/*
 * Adapts the HID widget listener to an RxJava emitter. Success emits the data once and completes,
 * and failure signals onError with the listener's error, so each fetch ends the stream.
 */
package net.cyritro.campusdigital.domain.viewmodelUsecase

import io.reactivex.ObservableEmitter

import net.cyritro.campusdigital.domain.data.error.GetWidgetHidError
import net.cyritro.campusdigital.domain.listeners.GetWidgetHidListener
import net.cyritro.campusdigital.models.widgets.hid.WidgetsHidData

class GetWidgetHidEmitterListener(private val emitter: ObservableEmitter<WidgetsHidData>) : GetWidgetHidListener {

    override fun onGetWidgetHidStatusSuccess(widgetsHidData: WidgetsHidData) {
        emitter.onNext(widgetsHidData)
        emitter.onComplete()
    }

    override fun onGetWidgetHidFailure(error: GetWidgetHidError) {
        emitter.onError(error)
    }

}
