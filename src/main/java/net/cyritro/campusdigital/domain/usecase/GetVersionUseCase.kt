package net.cyritro.campusdigital.domain.usecase

import net.cyritro.campusdigital.domain.data.GetVersionResponse
import net.cyritro.campusdigital.domain.data.error.CheckVersionError
import net.cyritro.campusdigital.domain.endpoint.CheckVersionEndpoint
import net.cyritro.campusdigitalservices.domain.utils.BaseObservable

/**
 * @description caso de uso de la versión en Get
 */
class GetVersionUseCase(checkVersionEndpoint: CheckVersionEndpoint?) :
    BaseObservable<GetVersionUseCase.Listener>() {

    /**
     * While this is null, getVersion makes no request and no listener is called.
     */
    private var mGetVersionEndpoint: CheckVersionEndpoint? = checkVersionEndpoint

    /**
     * @description se obtiene version
     * @param applicationId
     * @param platform
     * @param version
     */
    fun getVersion(
        applicationId: String,
        platform: String,
        version: String,
    ) {
        // The three strings pass straight through to the endpoint without checks; empty values are
        // not rejected here.
        mGetVersionEndpoint?.checkVersion(applicationId,
            platform, version, object : CheckVersionEndpoint.Listener {
                /**
                 * @description el check version es exitoso
                 * @param response - Respuesta de la consulta
                 */
                override fun onCheckVersionSuccess(response: GetVersionResponse) {
                    // Endpoint results arrive as onCheckVersion callbacks and are renamed to
                    // onGetVersion for this use case's listeners.
                    notifySuccess(response)
                }

                /**
                 * @description error de check version
                 * @param error - Error del version
                 */
                override fun onCheckVersionFailure(error: CheckVersionError) {
                    notifyFailure(error)
                }
            })
    }

    /**
     * @description notifica si pasa algún fallo
     * @param error
     */
    private fun notifyFailure(error: CheckVersionError) {
        // All listeners from getListeners() receive the same error object.
        for (listeners in getListeners()) {
            listeners.onGetVersionFailure(error)
        }
    }

    /**
     * @description verificación de notificación
     * @param response
     */
    private fun notifySuccess(response: GetVersionResponse) {
        for (listeners in getListeners()) {
            listeners.onGetVersionSuccess(response)
        }
    }

    /**
     * @description Listeners
     */
    interface Listener {
        /**
         * These are the only channel for results, since getVersion returns Unit.
         */
        fun onGetVersionSuccess(response: GetVersionResponse)
        fun onGetVersionFailure(error: CheckVersionError)
    }

}
