/*
 * Defines the public identity API (login, tokens, logout, session check and persistence reset),
 * with a companion that holds one shared implementation and its config. init must run first. It
 * creates the implementation, stores the config and then starts initConfig. The listener gets the
 * instance on success or the failure value otherwise. Until init has assigned the instance,
 * getInstance throws IllegalStateException.
 */
package net.cyritro.campusdigitaloauthidentity.templateinit

import android.content.Context
import net.cyritro.campusdigitaloauthidentity.templateinit.listener.CampusDigitalOathIdentityListener
import net.cyritro.campusdigitaloauthidentity.templateinit.listener.CheckSessionListener
import net.cyritro.campusdigitaloauthidentity.templateinit.listener.GetEntityTokenListener
import net.cyritro.campusdigitaloauthidentity.templateinit.listener.GetCyritroTokenListener
import net.cyritro.campusdigitaloauthidentity.templateinit.listener.LoginListener
import net.cyritro.campusdigitaloauthidentity.templateinit.listener.LogoutListener

interface CampusDigitalOathIdentity {

    fun login(loginListener: LoginListener)
    fun getEntityToken(listener: GetEntityTokenListener)
    fun doLogout(logoutListener: LogoutListener)
    fun getCyritroToken(listener: GetCyritroTokenListener)
    fun checkSession(listener: CheckSessionListener)
    fun cleanPersistence()

    companion object {

        // This is lateinit, so reading it before init throws UninitializedPropertyAccessException.
        lateinit var campusDigitalOathIdentityConfig: CampusDigitalOathIdentityConfig

        /**
         * initialize and configuring the identity module
         */
        fun init(
            context: Context,
            campusDigitalOathIdentityConfig: CampusDigitalOathIdentityConfig,
            listener: CampusDigitalOathIdentityListener
        ) {
            // Each call to init replaces any earlier instance.
            instance = CampusDigitalOathIdentityImpl(context)
            // This is assigned before initConfig starts, so the config is already set during that
            // call.
            this.campusDigitalOathIdentityConfig = campusDigitalOathIdentityConfig
            instance?.initConfig(
                onSuccess = { listener.onSuccess(instance as CampusDigitalOathIdentity) },
                onFailure = { listener.onFailure(it) }
            )
        }

        // Singleton instance, created by init
        internal var instance: CampusDigitalOathIdentityImpl? = null
        // Code outside this companion can read the instance, but only init assigns it.
        private set

        @Throws(IllegalStateException::class)
        fun getInstance(): CampusDigitalOathIdentity {
            if (instance == null) {
                // error throws IllegalStateException with the not-initialized message, which
                // matches the declared @Throws.
                error(ERROR_NOT_INIT)
            }
            return instance!!
        }

        // Returns a fixed literal; it does not depend on init.
        fun getSDKVersion(): String {
            return "1.1.0"
        }

        private const val ERROR_NOT_INIT = "CampusDigitalOathIdentity not initialized"
    }
}
