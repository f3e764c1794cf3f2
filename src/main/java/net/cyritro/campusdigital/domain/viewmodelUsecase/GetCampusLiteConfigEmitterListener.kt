/*
 * Adapts the callback-style config listener to an RxJava emitter, turning one fetch into a
 * one-item Observable.
 */
package net.cyritro.campusdigital.domain.viewmodelUsecase

import io.reactivex.ObservableEmitter

import net.cyritro.campusdigital.domain.data.error.GetCampusLiteConfigError
import net.cyritro.campusdigital.domain.listeners.GetCampusLiteConfigListener
import net.cyritro.campusdigital.models.campusliteconfigdata.CampusLiteConfigData

class GetCampusLiteConfigEmitterListener(private val emitter: ObservableEmitter<CampusLiteConfigData>): GetCampusLiteConfigListener {

    override fun onGetCampusLiteConfigSuccess(configData: CampusLiteConfigData) {
        emitter.onNext(configData)
        // Completing after the single value ends the stream, so a subscriber gets one item and
        // then completion, or only the error.
        emitter.onComplete()
    }

    override fun onGetCampusLiteConfigFailure(error: GetCampusLiteConfigError) {
        emitter.onError(error)
    }

}
