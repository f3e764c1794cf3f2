/*
 * Adapts the widget-credential listener to an RxJava emitter, so one credential fetch yields a
 * single item followed by completion, or an error.
 */
package net.cyritro.campusdigital.domain.viewmodelUsecase

import io.reactivex.ObservableEmitter

import net.cyritro.campusdigital.domain.data.error.GetWidgetCredentialError
import net.cyritro.campusdigital.domain.data.widgets.credential.WidgetsCredential
import net.cyritro.campusdigital.domain.listeners.GetWidgetCredentialListener

class GetWidgetCredentialEmitterListener(private val emitter: ObservableEmitter<WidgetsCredential>) : GetWidgetCredentialListener {
    override fun onGetWidgetCredentialStatusSuccess(widgetsCredential: WidgetsCredential) {
        emitter.onNext(widgetsCredential)
        emitter.onComplete()
    }

    override fun onGetWidgetCredentialFailure(error: GetWidgetCredentialError) {
        // The error is handed straight to onError, so GetWidgetCredentialError has to be a
        // Throwable.
        emitter.onError(error)
    }

}
