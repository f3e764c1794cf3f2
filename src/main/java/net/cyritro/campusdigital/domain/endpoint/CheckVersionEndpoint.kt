package net.cyritro.campusdigital.domain.endpoint

import net.cyritro.campusdigital.domain.data.GetVersionResponse
import net.cyritro.campusdigital.domain.data.error.CheckVersionError
import net.cyritro.campusdigital.domain.rest.GetVersionAPI

/**
 * Asks the server whether this version must update. A null api makes this a no-op.
 */
open class CheckVersionEndpoint(private val api: GetVersionAPI?) {

    interface Listener {
        fun onCheckVersionSuccess(response: GetVersionResponse)
        fun onCheckVersionFailure(error: CheckVersionError)
    }

    open fun checkVersion(applicationId: String, platform: String, version: String, listener: Listener) {
        api?.getVersion(applicationId, platform, version)?.enqueue(CheckVersionCallback(listener))
    }
}
