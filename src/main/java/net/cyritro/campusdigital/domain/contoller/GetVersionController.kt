package net.cyritro.campusdigital.domain.contoller

import net.cyritro.campusdigital.domain.data.GetVersionResponse
import net.cyritro.campusdigital.domain.data.error.CheckVersionError
import net.cyritro.campusdigital.domain.listeners.CheckVersionListener
import net.cyritro.campusdigital.domain.usecase.GetVersionUseCase

/**
 * Runs the version use case and hands its reply on as a map: "data" holds the server's verdict
 * (e.g. "UPDATE", "FORCE_UPDATE"), "result" the outcome block; absent values are left out.
 */
class GetVersionController(
    private val getVersionUseCase: GetVersionUseCase,
    private val listener: CheckVersionListener
) : GetVersionUseCase.Listener {

    fun getVersion(applicationId: String, platform: String, version: String) {
        getVersionUseCase.registerListener(this)
        getVersionUseCase.getVersion(applicationId, platform, version)
    }

    override fun onGetVersionSuccess(response: GetVersionResponse) {
        val map = HashMap<String, Any>()
        response.result?.let { map[RESULT] = it }
        response.data?.let { map[DATA] = it }
        listener.onCheckVersionSuccess(map)
    }

    override fun onGetVersionFailure(error: CheckVersionError) {
        listener.onCheckVersionFailure(error)
    }

    private companion object {
        const val RESULT = "result"
        const val DATA = "data"
    }
}
