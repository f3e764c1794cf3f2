/*
 * Exposes the config fetch as an Observable. Observable.create calls RetrofitApiUtil only when
 * someone subscribes, and RxAsync.getAsync wraps the result.
 */
package net.cyritro.campusdigital.domain.viewmodelUsecase

import io.reactivex.Observable

import net.cyritro.campusdigital.domain.RetrofitApiUtil
import net.cyritro.campusdigital.models.campusliteconfigdata.CampusLiteConfigData

class GetCampusLiteConfigUseCase(private val retrofitApi: RetrofitApiUtil) {

    fun getCampusLiteConfig(): Observable<CampusLiteConfigData> {
        return RxAsync.getAsync(getCampusLiteConfigImpl())
    }

    private fun getCampusLiteConfigImpl(): Observable<CampusLiteConfigData> {
        // Each new subscription starts its own request with a fresh listener.
        return Observable.create { emitter ->
            retrofitApi.getCampusLiteConfig(GetCampusLiteConfigEmitterListener(emitter))
        }
    }

}
