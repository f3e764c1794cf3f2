/*
 * Starts the service, credential and access control SDK initializations as Deferred results in the
 * caller's scope, and resets the SDK singletons. Each init method reads the shared cyritroToken
 * inside its coroutine, so the token has to be set before those coroutines run.
 */
package net.cyritro.campusdigital.view.utils.sdkManager

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.firstOrNull

/**
 * Manager to orchestrate reset and initialization of the differents SDKs used
 * in the application.
 */
class SdksManager {
    /**
     * Shared by all three init methods and read when each coroutine body runs, not when the init
     * method is called.
     */
    var cyritroToken: String = ""

    fun initSdkService(
        coroutineScope: CoroutineScope,
        context: Context
    ): Deferred<InitServiceSDKResult?> =
        coroutineScope.async {
            // firstOrNull keeps only the first emitted result and stops collecting; it gives null
            // if the flow completes without emitting.
            CampusServiceInstance.initServiceInstanceWithFlow(
                context,
                cyritroToken
            ).firstOrNull()
        }

    fun initSdkCredential(
        coroutineScope: CoroutineScope,
        context: Context
    ): Deferred<InitCredentialSDKResult?> =
        coroutineScope.async {
            CampusCredentialInstance.initCredentialInstanceWithFlow(
                context, cyritroToken
            ).firstOrNull()
        }

    fun initSdkAccessControl(
        coroutineScope: CoroutineScope,
        context: Context
    ): Deferred<InitAccessControlSDKResult?> =
        coroutineScope.async {
            CampusAccessControlInstance.initCredentialInstanceWithFlow(
                context, cyritroToken
            ).firstOrNull()
        }

    companion object {
        fun resetSdks() {
            CampusServiceInstance.reset()
            CampusCredentialInstance.reset()
            CampusAccessControlInstance.reset()
            // Resets four instances, including identity, which no init method here starts.
            CampusIdentityInstance.reset()
        }
    }
}
