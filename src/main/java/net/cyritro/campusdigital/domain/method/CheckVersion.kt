package net.cyritro.campusdigital.domain.method

import android.content.Context

import com.cyritro.campusdigitaluiresources.utils.CampusDigitialRetrofitClient

import net.cyritro.campusdigital.domain.contoller.GetVersionController
import net.cyritro.campusdigital.domain.data.error.CheckVersionError
import net.cyritro.campusdigital.domain.endpoint.CheckVersionEndpoint
import net.cyritro.campusdigital.domain.listeners.CheckVersionListener
import net.cyritro.campusdigital.domain.rest.GetVersionAPI
import net.cyritro.campusdigital.domain.usecase.GetVersionUseCase

/**
 * @description Interfaces de de consultar versión
 */
interface CheckVersion {
    /**
     * Held in the companion object so callers reach checkVersion through the interface name, with
     * no instance needed.
     */
    companion object {
        const val UPDATE_KEY = "UPDATE"
        const val FORCE_UPDATE_KEY = "FORCE_UPDATE"

        /**
         * @description consulta versiones
         * @param context
         * @param applicationId
         * @param platform
         * @param version
         * */
        fun checkVersion(
            context: Context,
            applicationId: String,
            platform: String,
            version: String,
            listener: CheckVersionListener
        ) {
            // Instanciamos
            val retrofit = CampusDigitialRetrofitClient.getRetrofit(null, context)
            // A new Retrofit client, endpoint, use case and controller are built on every call;
            // nothing is reused between checks.
            val getVersionEndPoint =
                (CheckVersionEndpoint(retrofit.create(GetVersionAPI::class.java)))
            val getMessagesUseCase = GetVersionUseCase(getVersionEndPoint)
            // The anonymous listener only relays both outcomes, so the caller's listener sees
            // exactly what the controller reports.
            GetVersionController(getVersionUseCase = getMessagesUseCase,
                object : CheckVersionListener {
                    /**
                     * @description Consulta de version ha sido exitosa
                     * @param response - Respuesta de la consulta
                     */
                    override fun onCheckVersionSuccess(response: Map<String, Any>) {
                        listener.onCheckVersionSuccess(response)
                    }

                    /**
                     * @description Error en la consulta de de version
                     * @param error - Error de la consulta
                     */
                    override fun onCheckVersionFailure(error: CheckVersionError) {
                        listener.onCheckVersionFailure(error)
                    }

                }).getVersion(applicationId, platform, version)

        }
    }
}
