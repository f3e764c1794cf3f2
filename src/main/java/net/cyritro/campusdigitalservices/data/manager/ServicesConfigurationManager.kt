/*
 * Fetches a services configuration from a remote repository, saves it to shared preferences and
 * answers lookups over a stored copy, with defaults whenever nothing is loaded.
 * initServiceConfiguration runs the fetch on a throwaway instance, which sets the shared companion
 * flag, saves the result, then calls back on the main thread. Readers use getReadInstance, which
 * loads the saved configuration once into a weakly cached instance. That instance is not reloaded
 * after a later save, so new data only appears once the cached instance has been collected and
 * rebuilt.
 */
package net.cyritro.campusdigitalservices.data.manager

import android.content.Context

import com.cyritro.campusdigitaluiresources.utils.CampusDigitalSharedPreferences
import com.cyritro.campusdigitaluiresources.utils.CampusDigitialRetrofitClient

import java.lang.ref.WeakReference

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

import net.cyritro.campusdigitalservices.data.ResultOf
import net.cyritro.campusdigitalservices.data.model.advertisements.CampusDigitalBanner
import net.cyritro.campusdigitalservices.data.model.configuration.Checkbox
import net.cyritro.campusdigitalservices.data.model.configuration.FeedTable
import net.cyritro.campusdigitalservices.data.model.configuration.LegalDocument
import net.cyritro.campusdigitalservices.data.model.configuration.SanInterest
import net.cyritro.campusdigitalservices.data.model.configuration.ServicesConfiguration
import net.cyritro.campusdigitalservices.data.model.configuration.TermsType
import net.cyritro.campusdigitalservices.data.model.configuration.ThankYouPage
import net.cyritro.campusdigitalservices.domain.error.GetServicesConfigurationError
import net.cyritro.campusdigitalservices.domain.respository.GetServicesConfigurationRepository
import net.cyritro.campusdigitalservices.presentation.ui.menu.LegalConditionSubMenuOptionItem

class ServicesConfigurationManager {

    /**
     * Set only by readServiceConfigurationFromShared; instances created for fetching leave it
     * null, so their getters return defaults.
     */
    private var servicesConfiguration: ServicesConfiguration? = null

    fun getBenefitsBanners(): List<CampusDigitalBanner> {
       return servicesConfiguration?.santanderAdvantages?.benefitsCampusDigitalBannerList ?: emptyList()
    }

    /**
     * Reads the companion flag, which is shared by all instances and set only by a successful
     * fetch; it is false until then and is not restored from preferences.
     */
    val isSantanderAdvantagesEnabled: Boolean
        get() = Companion.isSantanderAdvantagesEnabled

    class InvalidConfigurationException : Exception {
        constructor(reason: String) : super(reason)
        constructor(reason: String, cause: Throwable) : super(reason, cause)
    }

    /**
     * Falls back to black when no configuration is loaded or its theme has no colour.
     */
    fun getMainColor() : String = servicesConfiguration?.theme?.mainColor?.ifEmpty { null } ?: "#000000"

    fun getFeedTable() : FeedTable? {
        return servicesConfiguration?.santanderAdvantages?.feedTable
    }

    /**
     * Returns the first legal document whose name matches the menu item, or null when none matches
     * or nothing is loaded; the when is exhaustive, so a new menu item needs its own branch here.
     */
    fun getSanTermsWithLegalSubMenuOptionItem(legalConditionSubMenuOptionItem: LegalConditionSubMenuOptionItem): LegalDocument? {
        return servicesConfiguration?.santanderAdvantages?.legalDocumentList?.find {
            when(legalConditionSubMenuOptionItem){
                LegalConditionSubMenuOptionItem.PRIVACY_POLICY -> it.name == TermsType.Privacy
                LegalConditionSubMenuOptionItem.LEGAL_NOTICE ->  it.name == TermsType.LegalNotice
            }
        }
    }

    /**
     * Matches by substring, so a checkbox typed "comercial_allowed" would be returned for both
     * "comercial" and "allowed"; any other type argument gives an empty list.
     */
    fun getTermsCheckBoxListWithType(type: String) : List<Checkbox> {
        val checkboxList = servicesConfiguration?.santanderAdvantages?.feedTable?.checkbox ?: emptyList<Checkbox>()
        return checkboxList.filter {
            when (type) {
                "comercial" -> it.type.contains("comercial")
                "allowed" -> it.type.contains("allowed")
                else -> false
            }
        }
    }

    fun getLocale() : String? {
        return servicesConfiguration?.theme?.locale
    }

    fun getInterestList() : List<SanInterest> {
        return servicesConfiguration?.santanderAdvantages?.interestList ?: emptyList()
    }

    /**
     * With no configuration this returns a page whose six fields are all null, never null itself.
     */
    fun getTankYouPage() : ThankYouPage {
        return servicesConfiguration?.santanderAdvantages?.thankYouPage ?: ThankYouPage(null, null, null, null, null, null)
    }

    fun getThankYouPageBL() : ThankYouPage {
        return servicesConfiguration?.santanderAdvantages?.thankYouPageBL ?: ThankYouPage(null, null, null, null, null, null)
    }

    /**
     * Empty string when no configuration is loaded, as with getEntityName.
     */
    fun getEntityId() : String {
        return servicesConfiguration?.entityId ?: ""
    }

    fun getEntityName() : String {
        return servicesConfiguration?.entityName ?: ""
    }

    private fun readServiceConfigurationFromShared(context: Context) {
        servicesConfiguration = CampusDigitalSharedPreferences.getObject(
            SERVICE_CONFIGURATION,
            context,
            SHARD_PREFERENCES_SERVICE_CONFIG,
            ServicesConfiguration::class.java
        )
    }

    /**
     * Each call makes its own IO scope and collects every value the repository emits, so several
     * successes would each save and call onSuccess again.
     */
    private fun callServiceConfiguration(context: Context, onSuccess : (entity: String, entityId: String, scope: CoroutineScope) -> Unit, onFailure: (GetServicesConfigurationError) -> Unit) {
        val retrofitClient = CampusDigitialRetrofitClient.getRetrofit(null, context)
        val scope = CoroutineScope(Dispatchers.IO)
        val job: Job = scope.launch {
            GetServicesConfigurationRepository(retrofitClient).getServicesConfiguration().collect(object : FlowCollector<ResultOf<ServicesConfiguration>>{
                override suspend fun emit(value: ResultOf<ServicesConfiguration>) {
                    if (value is ResultOf.Success) {
                        val servicesConfig = value.value
                        // Set before saving, so the flag is already true or false when onSuccess
                        // runs.
                        Companion.isSantanderAdvantagesEnabled = servicesConfig.santanderAdvantages.enabled
                        saveServiceConfigurationToSharedPre(context, servicesConfig)
                        withContext(Dispatchers.Main) {
                            // The scope passed is the one of this withContext block on the main
                            // thread.
                            onSuccess(servicesConfig.entityName, servicesConfig.entityId, this)
                        }
                    } else if (value is ResultOf.Failure) {
                        withContext(Dispatchers.Main) {
                            // The error is cast, so a failure carrying any other error type throws
                            // here instead of reaching onFailure.
                            onFailure(value.error as GetServicesConfigurationError)
                        }
                    }
                }
            })
        }
        // Runs once collection ends, normally or by exception, cancelling the scope so nothing
        // else stays attached to it.
        job.invokeOnCompletion {
            job.cancel()
            scope.cancel()
        }
    }

    /**
     * Overwrites the stored configuration under the same key, but does not update the in-memory
     * field of any instance.
     */
    internal fun saveServiceConfigurationToSharedPre(context: Context, servicesConfiguration: ServicesConfiguration) {
        CampusDigitalSharedPreferences.saveObject(
            SERVICE_CONFIGURATION,
            context,
            SHARD_PREFERENCES_SERVICE_CONFIG,
            servicesConfiguration
        )
    }

    companion object {
        private val TAG = ServicesConfigurationManager::class.simpleName
        /**
         * Held weakly, so the cached reader can be collected; getReadInstance then rebuilds it
         * from preferences.
         */
        private var sInstance = WeakReference<ServicesConfigurationManager?>(null)
        var isSantanderAdvantagesEnabled : Boolean = false

        private const val SERVICE_CONFIGURATION = "service_configuration"
        private const val SHARD_PREFERENCES_SERVICE_CONFIG = "campus_digital_service_configuration"

        /**
         * The instance created here only fetches and saves; read the result through
         * getReadInstance.
         */
        fun initServiceConfiguration(context: Context,
                                     onSuccess: (entity: String, entityId: String, scope: CoroutineScope) -> Unit, onFailure: (GetServicesConfigurationError) -> Unit) {
            ServicesConfigurationManager().callServiceConfiguration(context, onSuccess, onFailure)
        }

        /**
         * Returns the cached instance while it is still reachable; otherwise creates one, loads it
         * from preferences and caches it.
         */
        fun getReadInstance(context: Context): ServicesConfigurationManager {
            var instance = sInstance.get()
            if (instance == null) {
                instance = ServicesConfigurationManager()
                instance.readServiceConfigurationFromShared(context)
                sInstance = WeakReference(instance)
            }
            return instance
        }
    }
}
