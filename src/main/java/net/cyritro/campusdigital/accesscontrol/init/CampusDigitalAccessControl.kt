/*
 * Defines the SDK's public entry point, with a companion that holds one process-wide instance and
 * the shared configuration. init stores the config, starts loading the access-control
 * configuration and keeps the new implementation. getInstance returns that implementation, or
 * throws until init has assigned it.
 */
package net.cyritro.campusdigital.accesscontrol.init

import android.content.Context

import net.cyritro.campusdigital.accesscontrol.model.ActiveAccessControlMethod
import net.cyritro.campusdigital.accesscontrol.utils.AccessControlUtils

interface CampusDigitalAccessControl {

    companion object {
        private const val ERROR_NOT_INIT = "CampusDigitalAccessControl not initialized"

        private lateinit var campusDigitalAccessControl: CampusDigitalAccessControl
        /**
         * The implementation reads and writes this field, for example in updateToken; it stays
         * null until init is called.
         */
        var accessControlConfig: CampusDigitalAccessControlConfig? = null

        fun init(accessControlConfig: CampusDigitalAccessControlConfig, context: Context, listener: CampusDigitalAccessControlListener) {
            this.accessControlConfig = accessControlConfig
            val impl = CampusDigitalAccessControlImpl(context)
            impl.initAccessControlConfiguration({
                // The listener receives the instance held in the companion field, not the local
                // impl.
                listener.onSuccess(campusDigitalAccessControl)
            }, {
                listener.onFailure(it)
            })
            campusDigitalAccessControl = impl
        }

        fun getInstance(): CampusDigitalAccessControl {
            if (!::campusDigitalAccessControl.isInitialized) {
                throw IllegalStateException(ERROR_NOT_INIT)
            }
            return campusDigitalAccessControl
        }

        fun getSDKVersion(): String {
            return AccessControlUtils.getCredentialVersionName()
        }
    }

    fun updateToken(cyritroToken: String)

    fun getActiveAccessControlMethod(): ActiveAccessControlMethod

    fun cleanPersistence()
}
