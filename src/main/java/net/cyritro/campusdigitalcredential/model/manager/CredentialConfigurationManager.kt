/*
 * Fetches a credential configuration from a remote service, stores it in shared preferences, and
 * exposes fields of its default theme to callers. initCredentialConfiguration runs the fetch on a
 * fresh instance: each result is saved on an IO coroutine, then the default theme's name and
 * entity id go to onSuccess on the main thread, or an error goes to onFailure. getReadInstance
 * builds a reader from the stored copy, so it sees only data saved by an earlier successful fetch.
 * The reader is reused while reachable and rebuilt from preferences after it is collected.
 */
package net.cyritro.campusdigitalcredential.model.manager

import android.content.Context
import com.cyritro.campusdigitaluiresources.utils.CampusDigitalSharedPreferences
import com.cyritro.campusdigitaluiresources.utils.CampusDigitialRetrofitClient
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.cyritro.campusdigitalcredential.data.error.GetCredentialConfigurationError
import net.cyritro.campusdigitalcredential.data.error.safeCastToGetCredentialConfigurationError
import net.cyritro.campusdigitalcredential.data.repository.GetCredentialConfigurationRepository
import net.cyritro.campusdigitalcredential.model.CredentialBackground
import net.cyritro.campusdigitalcredential.model.CredentialConfiguration
import net.cyritro.campusdigitalcredential.model.CredentialThemesItem
import net.cyritro.campusdigitalcredential.model.Logos
import net.cyritro.campusdigitalcredential.model.ResultOf

/**
 * Class for loading the Credential configuration from service
 */
internal class CredentialConfigurationManager {

    companion object {
        private val TAG = CredentialConfigurationManager::class.simpleName

        //CAMPUS DIGITAL SharedPreferences KEY
        private const val SHARED_PREFERENCES_CREDENTIAL_CONFIG =
            SharedPreferencesName.CredentialConfigurationManager

        // CREDENTIAL CONFIGURATION SHARED PREFERENCES KEY
        private const val CREDENTIAL_CONFIGURATION = "credential_configuration"

        /**
         * Held weakly so the shared reader can be garbage-collected once no caller keeps it; get()
         * then returns null and getReadInstance builds and stores a new one.
         */
        private var sInstance: WeakReference<CredentialConfigurationManager> = WeakReference(null)

        /**
         * Gets the current services config instance or creates a new one if it is the first call.*/
        fun getReadInstance(context: Context): CredentialConfigurationManager { //Recovers/creates the current instance
            // Preferences are read only when an instance is created, so a reader still alive keeps
            // its earlier values even after a later fetch saves newer data.
            val instance = sInstance.get()
                ?: CredentialConfigurationManager(
                ).also {
                    it.readCredentialConfigurationFromShared(context = context)
                    sInstance = WeakReference(it)
            }
            return instance
        }

        fun initCredentialConfiguration(
            context: Context,
            onSuccess: (String, String, CoroutineScope) -> Unit,
            onFailure: (GetCredentialConfigurationError) -> Unit
        ) {
            // This instance serves only the fetch: its fields are never filled and it is not
            // stored in sInstance, so readers must call getReadInstance afterwards.
            val credentialConfiguration = CredentialConfigurationManager()
            credentialConfiguration.callCredentialConfiguration(
                context = context,
                onSuccess = onSuccess,
                onFailure = onFailure,
            )
        }
    }

    /**
     * Both stay null when nothing could be read; the getters then yield null, false or the black
     * fallback colour.
     */
    private var credentialConfiguration: CredentialConfiguration? = null
    private var credentialThemeByDefault: CredentialThemesItem? = null

    fun getEntityId(): String? = credentialThemeByDefault?.entity?.entityId

    fun getName(): String? {
        return credentialThemeByDefault?.entity?.name
    }

    fun getDefaultSantanderBrandLogo(): Boolean {
        return credentialThemeByDefault?.santanderBrandLogo ?: false
    }

    fun getCredentialBackground(): CredentialBackground? = credentialThemeByDefault?.credentialBackground

    fun getLogos(): Logos? = credentialThemeByDefault?.logos

    /**
     * Returns the black hex fallback when there is no default theme or it has no primary colour.
     */
    fun getMainColor(): String {
        return credentialThemeByDefault?.colors?.primary ?: "#000000"
    }

    fun filterCredentialThemeByEntityId(entityId: String): CredentialThemesItem? {
        // Returns null when the configuration or its theme list is null, or when no theme
        // matches. With duplicate ids, the first match
        // wins.
        return credentialConfiguration?.credentialThemes?.firstOrNull { it.entity.entityId ==  entityId}
    }

    /**
     * Unlike getDefaultSantanderBrandLogo, this searches every theme by entity id, not only the
     * default; it returns false when none matches.
     */
    fun getSantanderBrandLogoByEntityId(entityId: String): Boolean {
        //Filter by entityId=entityId
        val credentialThemeFilter = filterCredentialThemeByEntityId(entityId)
        return credentialThemeFilter?.santanderBrandLogo ?: false
    }

    private fun readCredentialConfigurationFromShared(context: Context) {
        val credentialConfig = CampusDigitalSharedPreferences.getObject(
            CREDENTIAL_CONFIGURATION,
            context,
            SHARED_PREFERENCES_CREDENTIAL_CONFIG,
            CredentialConfiguration::class.java
        )
        // When credentialConfig is null, both fields become null through the safe calls.
        credentialConfiguration = credentialConfig
        // The first theme with isDefault becomes the default. It stays null when a non-null list
        // holds no default theme.
        credentialThemeByDefault = credentialConfig?.credentialThemes?.firstOrNull { it.isDefault }
    }

    private fun callCredentialConfiguration(
        context: Context,
        onSuccess: (String, String, CoroutineScope) -> Unit,
        onFailure: (GetCredentialConfigurationError) -> Unit
    ) {
        val retrofit = CampusDigitialRetrofitClient.getRetrofit(null, context)

        // A new scope per call, tied to no lifecycle; it is cancelled only by the completion
        // handler below.
        val coroutineScope = CoroutineScope(Dispatchers.IO)

        val job = coroutineScope.launch {
            GetCredentialConfigurationRepository(retrofit)
                .getCredentialConfiguration()
                .collect { credentialResultOf ->
                    when (credentialResultOf) {
                        is ResultOf.Success -> {
                            // The configuration is saved before switching to Main, so it is stored
                            // even when it has no default theme and onFailure follows.
                            credentialResultOf.value.let { serviceConfig ->
                                saveCredentialConfigurationToSharedPref(context, serviceConfig)
                                withContext(Dispatchers.Main) {
                                    // Without a default theme from the service, onFailure is
                                    // called instead of onSuccess.
                                    val defaultTheme = serviceConfig.credentialThemes.firstOrNull { it.isDefault }
                                        ?: return@withContext onFailure(GetCredentialConfigurationError.Unknown(-1, "No default theme"))
                                    // The scope passed is the withContext scope; coroutines
                                    // launched on it become its children, so the collect resumes
                                    // only after they finish.
                                    onSuccess(defaultTheme.entity.name, defaultTheme.entity.entityId, this)
                                }
                            }
                        }

                        is ResultOf.Failure -> {
                            withContext(Dispatchers.Main) {
                                // The error carried by the failure is converted with
                                // safeCastToGetCredentialConfigurationError before reaching the
                                // caller.
                                onFailure(credentialResultOf.error.safeCastToGetCredentialConfigurationError())
                            }
                        }
                    }
                }
        }

        // Runs when the job ends normally, with an exception or by cancellation; cancelling the
        // scope then stops any other work started on it.
        job.invokeOnCompletion {
            job.cancel()
            coroutineScope.cancel()
        }

    }

    /*******************************
     * Save methods
     ******************************/
    private fun saveCredentialConfigurationToSharedPref(
        context: Context,
        credentialConfig: CredentialConfiguration
    ) {
        // Written under the same key and file that readCredentialConfigurationFromShared reads,
        // which is how fetched data reaches getReadInstance.
        CampusDigitalSharedPreferences.saveObject(
            CREDENTIAL_CONFIGURATION,
            context,
            SHARED_PREFERENCES_CREDENTIAL_CONFIG,
            credentialConfig
        )
    }

}
