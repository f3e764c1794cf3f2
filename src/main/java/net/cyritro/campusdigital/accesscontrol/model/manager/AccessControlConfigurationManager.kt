/*
 * Holds the access-control configuration (id, name and NFC, BLE and QR flags), fetching it over
 * the network and keeping it in shared preferences. initAccessControlConfiguration asks the
 * repository for it on an IO coroutine, saves each success to preferences and then calls back on
 * the main thread. getReadInstance serves reads: it loads the saved copy into a weakly cached
 * instance, so its getters see only what was saved before that load.
 */
package net.cyritro.campusdigital.accesscontrol.model.manager

import android.content.Context
import androidx.annotation.VisibleForTesting
import com.cyritro.campusdigitaluiresources.utils.CampusDigitalSharedPreferences
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.cyritro.campusdigital.accesscontrol.data.error.GetAccessControlConfigurationError
import net.cyritro.campusdigital.accesscontrol.data.error.safeCastToGetAccessControlConfigurationError
import net.cyritro.campusdigital.accesscontrol.data.repository.GetAccessControlConfigurationRepository
import net.cyritro.campusdigital.accesscontrol.model.AccessControlConfiguration
import net.cyritro.campusdigital.accesscontrol.model.ResultOf
import net.cyritro.campusdigital.accesscontrol.utils.RetrofitClient

class AccessControlConfigurationManager {

    /**
     * Set only by readAccessControlConfigurationFromShared; it stays null when nothing has been
     * saved yet.
     */
    private var accessControlConfiguration: AccessControlConfiguration? = null

    fun getId(): String? = accessControlConfiguration?.id

    /**
     * The elvis gives "" rather than null when no configuration is loaded, so the declared
     * nullable type is never null here.
     */
    fun getName(): String? = accessControlConfiguration?.name ?: ""

    /**
     * With no loaded configuration this and the next two getters return null, not false.
     */
    fun hasNFC(): Boolean? = accessControlConfiguration?.nfc

    fun hasBLE(): Boolean? = accessControlConfiguration?.ble

    fun hasQR(): Boolean? = accessControlConfiguration?.qr

    companion object {

        private const val SHARED_PREFERENCES_ACCESS_CONTROL_CONFIG =
            SharedPreferencesName.AccessControlConfigurationManager
        private const val ACCESS_CONTROL_CONFIGURATION = "access_control_configuration"

        private val TAG = AccessControlConfigurationManager::class.simpleName
        /**
         * A weak reference lets the cached reader be reclaimed when no caller holds it; the next
         * getReadInstance then builds a new one and reads preferences again.
         */
        private var sInstance = WeakReference(
            null as AccessControlConfigurationManager?
        )

        /**
         * Preferences are read only when a new instance is built, so a save made after that is not
         * seen until the cached instance is dropped.
         */
        fun getReadInstance(context: Context): AccessControlConfigurationManager {
            var instance = sInstance.get()
            if (instance == null) {
                instance = AccessControlConfigurationManager()
                instance.readAccessControlConfigurationFromShared(context = context)
                sInstance = WeakReference(instance)
            }
            return instance
        }

        fun initAccessControlConfiguration(
            context: Context,
            onSuccess: (String, String, CoroutineScope) -> Unit,
            onFailure: (GetAccessControlConfigurationError) -> Unit
        ) {
            // A separate, uncached manager does the fetch, so the instance from getReadInstance
            // does not pick up the result in memory.
            val manager = AccessControlConfigurationManager()
            manager.callAccessControlConfiguration(
                context = context,
                onSuccess = onSuccess,
                onFailure = onFailure
            )
        }
    }

    class InvalidConfigurationException : java.lang.Exception {
        constructor(reason: String) : super(reason)
        constructor(reason: String, cause: Throwable) : super(reason, cause)
    }

    private fun readAccessControlConfigurationFromShared(context: Context) {
        accessControlConfiguration =
            CampusDigitalSharedPreferences.getObject(
                ACCESS_CONTROL_CONFIGURATION,
                context,
                SHARED_PREFERENCES_ACCESS_CONTROL_CONFIG,
                AccessControlConfiguration::class.java
            )
    }

    private fun callAccessControlConfiguration(
        context: Context,
        onSuccess: (String, String, CoroutineScope) -> Unit,
        onFailure: (GetAccessControlConfigurationError) -> Unit
    ) {
        val retrofit = RetrofitClient.getRetrofit(null, context)
        val ioScope = CoroutineScope(Dispatchers.IO)
        val parentJob = ioScope.launch {
            // Success and failure are tested separately for each emitted result, so each emission
            // from the flow reaches exactly one callback or none.
            GetAccessControlConfigurationRepository(retrofit)
                .getAccessControlConfiguration()
                .collect { result ->
                    if (result is ResultOf.Success<AccessControlConfiguration>) {
                        val accessControlConfiguration = result.value
                        // Saving before switching to Main means a reader created inside onSuccess
                        // already finds the new configuration.
                        saveAccessControlConfigurationToSharedPref(
                            context = context,
                            accessControlConfiguration = accessControlConfiguration
                        )
                        withContext(Dispatchers.Main) {
                            // The scope passed is the withContext scope; coroutines launched in it
                            // are its children, so collection waits for them to finish.
                            onSuccess(
                                accessControlConfiguration.name,
                                accessControlConfiguration.id,
                                this
                            )
                        }
                    }
                    if (result is ResultOf.Failure) {
                        withContext(Dispatchers.Main) {
                            onFailure(result.error.safeCastToGetAccessControlConfigurationError())
                        }
                    }
                }
        }
        // Release the job and its IO scope once the request has finished
        parentJob.invokeOnCompletion {
            parentJob.cancel()
            ioScope.cancel()
        }
    }

    @VisibleForTesting
    internal fun saveAccessControlConfigurationToSharedPref(
        context: Context,
        accessControlConfiguration: AccessControlConfiguration
    ) {
        // Same key and file as readAccessControlConfigurationFromShared, so what is written here
        // is what a new reader loads.
        CampusDigitalSharedPreferences.saveObject(
            ACCESS_CONTROL_CONFIGURATION,
            context,
            SHARED_PREFERENCES_ACCESS_CONTROL_CONFIG,
            accessControlConfiguration
        )
    }
}
