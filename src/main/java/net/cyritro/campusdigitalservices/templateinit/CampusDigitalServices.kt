/*
 * Public entry point of the library, plus the operations a host app calls on it. The companion
 * object keeps one process-wide instance, along with the token and config. init must run first: it
 * stores the config and token, builds the implementation, starts loading the service configuration
 * and reports the outcome to the given listener. getInstance and the two feature checks throw
 * IllegalStateException until init has assigned the instance. getSDKVersion works at any time.
 */
package net.cyritro.campusdigitalservices.templateinit

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import net.cyritro.campusdigitalservices.data.manager.ServicesConfigurationManager
import net.cyritro.campusdigitalservices.data.model.ContentType
import net.cyritro.campusdigitalservices.data.model.advertisements.Banner
import net.cyritro.campusdigitalservices.domain.listener.GetBannersListListener
import net.cyritro.campusdigitalservices.domain.listener.GetSingleUseUrlListener
import net.cyritro.campusdigitalservices.domain.listener.GetWidgetWebListener
import net.cyritro.campusdigitalservices.domain.listener.GetWidgetsListListener
import net.cyritro.campusdigitalservices.presentation.ui.menu.ShowMenuListener
import net.cyritro.campusdigitalservices.presentation.ui.menu.listener.CloseMenuListener
import net.cyritro.campusdigitalservices.templateinit.data.CampusDigitalServicesConfig
import net.cyritro.campusdigitalservices.templateinit.listener.BannerListener
import net.cyritro.campusdigitalservices.templateinit.listener.CloseBannerContentListener
import net.cyritro.campusdigitalservices.templateinit.listener.CloseServiceContentListener
import net.cyritro.campusdigitalservices.templateinit.listener.ShowServiceContentListener
import net.cyritro.campusdigitalservices.utils.ServicesUtils
import net.cyritro.campusdigitalservices.utils.UserObservable

interface CampusDigitalServices {

    companion object {
        private const val ERROR_NOT_INIT = "CampusDigitalServices not initialized"
        /**
         * Assigned only by init; null means init has not run, which the guarded getters treat as
         * an error.
         */
        private var campusDigitalServices: CampusDigitalServices? = null
        /**
         * Public and mutable; starts empty until init copies it from the config, and init
         * overwrites it on every call.
         */
        var cyritroToken: String = ""
        var campusDigitalServiceConfig: CampusDigitalServicesConfig? = null

        fun init(
            servicesConfig: CampusDigitalServicesConfig,
            context: Context,
            campusDigitalServiceListener: CampusDigitalServiceListener
        ) {
            this.campusDigitalServiceConfig = servicesConfig
            cyritroToken = servicesConfig.cyritroToken
            // The stored instance is assigned only after initServiceConfiguration has been
            // started, and the success callback reads that stored field rather than the local
            // campus.
            val campus = CampusDigitalServicesImpl(context)
            campus.initServiceConfiguration({
                campusDigitalServiceListener.onSuccess(campusDigitalServices!!)
            }) {
                campusDigitalServiceListener.onFailure(it)
            }
            campusDigitalServices = campus
        }

        /**
         * Throws before init; after init it returns the stored instance even while configuration
         * loading is pending or after it failed, because the assignment does not wait for the
         * result.
         */
        fun getInstance(): CampusDigitalServices {
            if (this.campusDigitalServices == null) {
                throw IllegalStateException(ERROR_NOT_INIT)
            }
            return campusDigitalServices!!
        }

        /**
         * Uses the same init guard, but the answer comes from ServicesConfigurationManager, not
         * from the instance.
         */
        fun isSantanderAdvantagesEnabled(): Boolean {
            if(this.campusDigitalServices == null){
                throw IllegalStateException(ERROR_NOT_INIT)
            }
            return ServicesConfigurationManager.isSantanderAdvantagesEnabled
        }

        /**
         * Uses the same init guard, then reads the terms flag held by UserObservable.
         */
        fun userHasTermsAccepted(): Boolean {
            if(this.campusDigitalServices == null){
                throw IllegalStateException(ERROR_NOT_INIT)
            }
            return UserObservable.userHasTermsOfService
        }

        /**
         * No init guard, so this can be called before init.
         */
        fun getSDKVersion(): String {
            return ServicesUtils.getServicesVersionName()
        }

    }

    fun updateToken(cyritroToken: String)

    /**
     * The close listener defaults to null, so callers that need no close notification can omit it.
     */
    fun showServiceContent(
        details: Details,
        showServiceContentListener: ShowServiceContentListener,
        closeServiceContentListener: CloseServiceContentListener? = null
    )

    fun cleanPersistence()

    fun showBannerContent(
        banner: Banner,
        bannerListener: BannerListener,
        closeBannerContentListener: CloseBannerContentListener? = null
    )

    fun getWidgetsList(listener: GetWidgetsListListener)

    fun getWidgetWeb(listener: GetWidgetWebListener, widgetKey: String)

    fun getBannersList(listener: GetBannersListListener)

    fun showOneTimeUrl(identifier: String, type: ContentType, getUrlContent: GetSingleUseUrlListener?)


    /**
     * Returns the menu Fragment for the caller to place, unlike showMenuFragmentWithNavigation,
     * which returns nothing and takes an action id and NavController instead.
     */
    fun showMenuFragment(
        showMenuListener: ShowMenuListener,
        closeMenuListener: CloseMenuListener? = null
    ): Fragment

    fun showMenuFragmentWithNavigation(
        actionId: Int,
        navController: NavController,
        showMenuListener: ShowMenuListener,
        closeMenuListener: CloseMenuListener? = null
    )
}
