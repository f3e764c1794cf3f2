package net.cyritro.campusdigital.domain.usecase

import net.cyritro.campusdigital.domain.data.campusliteconfig.GetCampusLiteConfigResponse
import net.cyritro.campusdigital.domain.data.error.GetCampusLiteConfigError
import net.cyritro.campusdigital.domain.endpoint.GetCampusLiteConfigEndpoint
import net.cyritro.campusdigitalservices.domain.utils.BaseObservable

/**
 * @description caso de uso de get campus lite config
 */
class GetCampusLiteConfigUseCase(
    private var getCampusLiteConfigEndpoint: GetCampusLiteConfigEndpoint?
) : BaseObservable<GetCampusLiteConfigUseCase.Listener>() {

    /**
     * @description get campus lite config
     * @param token
     */
    fun getCampusLiteConfig(token: String) {
        // A null endpoint makes this a no-op: no request is made and no listener hears either
        // outcome.
        getCampusLiteConfigEndpoint?.getCampusLiteConfig(
            token,
            object : GetCampusLiteConfigEndpoint.Listener {
                /**
                 * @description get campus lite config es exitoso
                 * @param response - Respuesta de la consulta
                 */
                override fun onGetCampusLiteConfigSuccess(response: GetCampusLiteConfigResponse) {
                    // Endpoint callbacks are fanned out to every listener of this use case.
                    notifySuccess(response)
                }

                /**
                 * @description error de get campus lite config
                 * @param error - Error de la consulta
                 */
                override fun onGetCampusLiteConfigFailure(error: GetCampusLiteConfigError) {
                    notifyFailure(error)
                }

            })
    }

    /**
     * @description falla la consulta de get campus lite config
     * @param error
     */
    private fun notifyFailure(error: GetCampusLiteConfigError) {
        // Each listener from getListeners() gets the same error. If that list is empty, the
        // failure is dropped.
        for (lister in getListeners()) {
            lister.onGetCampusLiteConfigFailure(error)
        }
    }

    /**
     * @description Listener para get campus lite config
     * @param response
     */
    private fun notifySuccess(response: GetCampusLiteConfigResponse) {
        for (lister in getListeners()) {
            lister.onGetCampusLiteConfigSuccess(response)
        }
    }

    /**
     * @description Listeners
     */
    interface Listener {
        /**
         * getCampusLiteConfig returns nothing, so these are the only way its result arrives.
         */
        fun onGetCampusLiteConfigSuccess(response: GetCampusLiteConfigResponse?)
        fun onGetCampusLiteConfigFailure(error: GetCampusLiteConfigError)
    }

}
