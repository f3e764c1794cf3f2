package net.cyritro.campusdigitalcredential.templateinit

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context

import com.cyritro.campusdigitaluiresources.utils.CampusDigitalSharedPreferences
import com.cyritro.campusdigitaluiresources.utils.CampusDigitialRetrofitClient

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import net.cyritro.campusdigitalcredential.data.error.GetCredentialConfigurationError
import net.cyritro.campusdigitalcredential.data.error.GetCredentialError
import net.cyritro.campusdigitalcredential.data.error.safeCastToGetCredentialError
import net.cyritro.campusdigitalcredential.data.repository.GetUserCredentialsRepository
import net.cyritro.campusdigitalcredential.data.source.local.GetUserCredentialsSharedPrefImpl
import net.cyritro.campusdigitalcredential.model.ResultOf
import net.cyritro.campusdigitalcredential.model.UserCredentials
import net.cyritro.campusdigitalcredential.model.manager.CredentialConfigurationManager
import net.cyritro.campusdigitalcredential.presentation.ui.common.TokenExpiredListener
import net.cyritro.campusdigitalcredential.presentation.ui.credentialDetail.CredentialDetailContainer
import net.cyritro.campusdigitalcredential.presentation.ui.credentialDetail.CredentialDetailNavigationListener
import net.cyritro.campusdigitalcredential.presentation.utils.analytics.AnalyticsHelper
import net.cyritro.campusdigitalcredential.templateinit.listener.GetCredentialCardListListener
import net.cyritro.campusdigitalcredential.templateinit.listener.GetCredentialListener

@SuppressLint("StaticFieldLeak")
class CampusDigitalCredentialImpl(context: Context) : CampusDigitalCredential {

    /**
     * Only the application context is kept, so this long-lived object never holds an Activity;
     * this is why the lint warning is suppressed.
     */
    private val mContext: Context = context.applicationContext

    companion object {
        private const val TAG = "CampusDigitalCredentialImpl"
    }

    /**
     * Initializes credential configuration and the SDK analytics.
     * @param onSuccess A function to be executed when initialization is successful.
     * @param onFailure A function to be executed when initialization fails, with the corresponding error.
     *
     */
    fun initCredentialConfiguration(
        onSuccess: () -> Unit,
        onFailure: (GetCredentialConfigurationError) -> Unit
    ) {
        // Both preference files are deleted first, so a stored configuration or card list from an
        // earlier initialisation is never reused.
        cleanPersistence()
        CredentialConfigurationManager.initCredentialConfiguration(
            mContext,
            onSuccess = { entityName, entityId, coroutineScope ->
                initSdkAnalytics(entityName, entityId)
                coroutineScope.launch { onSuccess() }
            },
            onFailure = { credentialConfigurationError ->
                onFailure(credentialConfigurationError)
            })
    }

    /**
     * Initializes analytics for the SDK using the provided entity name and entity ID.
     *
     * @param entityName The name of the entity.
     * @param entityId The ID of the entity.
     * @return Unit
     */
    private fun initSdkAnalytics(
        entityName: String,
        entityId: String
    ) {
        // The cast holds because mContext is always the application context.
        AnalyticsHelper.initAnalytics(
            mContext.applicationContext as Application,
            entityId,
            entityName
        )
    }

    /*
     * Updates the Cyritro token for credential configuration.
     *
     * @param cyritroToken The new Cyritro token to set.
     */
    override fun updateToken(cyritroToken: String) {
        // Does nothing while credentialConfig is null, so a token set before configuration is
        // initialised is dropped.
        CampusDigitalCredential.credentialConfig?.cyritroToken = cyritroToken
    }

    /**
     * Retrieves the credential card list details and delivers the result via a listener.
     *
     * @param listener The listener to receive the credential card list data.
     */
    override fun getCredentialCardList(listener: GetCredentialCardListListener) {
        // Forces an update of the whole card list.
        fetchCredential(
            onSuccess = { userCredentials ->
                val credentialCardList = userCredentials.getCredentialCardList()
                listener.onGetCredentialCardListSuccess(credentialCardList)
            },
            onFailure = { getCredentialError ->
                listener.onGetCredentialCardListFailure(getCredentialError)
            },
            true
        )
    }

    /**
     * Retrieves a credential by its ID from the credential card list and delivers the result via a listener.
     *
     * @param listener The listener to receive the credential data.
     * @param credentialId The ID of the credential to retrieve.
     */
    override fun getCredential(listener: GetCredentialListener, credentialId: String) {
        // Not forced, so the lookup may be answered from stored data.
        fetchCredential(
            onSuccess = { credentialCardList ->
                val credentialData =
                    credentialCardList.getCredentialDataByCredentialId(credentialId)
                if (credentialData != null) {
                    listener.onGetCredentialSuccess(credentialData)
                } else {
                    // A missing ID is reported through the failure callback as
                    // CredentialNotExists, not as success with null.
                    listener.onGetCredentialFailure(GetCredentialError.CredentialNotExists())
                }
            },
            onFailure = { getCredentialError ->
                listener.onGetCredentialFailure(getCredentialError)
            },
            false
        )
    }

    /**
     * Retrieves default credential from the credential card list and delivers the result via a listener.
     *
     * @param listener The listener that receives credential data.
     */
    override fun getCredential(listener: GetCredentialListener) {
        // Forced, unlike the lookup by ID.
        fetchCredential(
            onSuccess = { credentialCardList ->
                val credentialData =
                    credentialCardList.getDefaultCredentialData()
                if (credentialData != null) {
                    listener.onGetCredentialSuccess(credentialData)
                } else {
                    // An empty list or one with no default credential ends here.
                    listener.onGetCredentialFailure(GetCredentialError.CredentialNotExists())
                }
            },
            onFailure = { getCredentialError ->
                listener.onGetCredentialFailure(getCredentialError)
            },
            true
        )
    }

    /**
     * Fetches user credentials and delivers the result via callback functions.
     * This is an internal method used by other credential fetching methods and handles calling them.
     *
     * @param onSuccess The callback function for successful credential fetch.
     * @param onFailure The callback function for failed credential fetch.
     * @param isForceUpdate Whether to force update the credentials.
     */
    private fun fetchCredential(
        onSuccess: (UserCredentials) -> Unit,
        onFailure: (GetCredentialError) -> Unit,
        isForceUpdate: Boolean
    ) {

        val retrofit = CampusDigitialRetrofitClient.getRetrofit(null, mContext)

        // A new scope per fetch, not tied to any lifecycle; the caller cannot cancel it, and
        // callbacks still run after the requesting screen is gone.
        val coroutineScope = CoroutineScope(Dispatchers.IO)
        val coroutine = coroutineScope.launch {
            val result = GetUserCredentialsRepository(
                retrofit,
                GetUserCredentialsSharedPrefImpl(mContext)
            ).getUserCredentials(isForceUpdate)

            // Every value the flow emits reaches a callback, so a listener is invoked once per
            // emission, not necessarily once per request.
            result.collect { resultData ->
                when (resultData) {
                    is ResultOf.Success -> {
                        // The repository work runs on IO, but listeners are always called on the
                        // main thread so they can update UI directly.
                        withContext(Dispatchers.Main) {
                            onSuccess(resultData.value)
                        }
                    }

                    is ResultOf.Failure -> {
                        withContext(Dispatchers.Main) {
                            // Any failure is converted to a GetCredentialError, because listeners
                            // only accept that type.
                            onFailure(resultData.error.safeCastToGetCredentialError())
                        }
                    }
                }
            }
        }

        // Each call creates its own scope, so once the collecting job finishes, fails or is
        // cancelled, the scope is cancelled too and nothing launched in it outlives this fetch.
        coroutine.invokeOnCompletion {
            coroutine.cancel()
            coroutineScope.cancel()
        }
    }

    /**
     * Retrieves the details of a specific credential.
     *
     * @param credentialDetailNavigationListener Listener for navigation from the credential detail.
     * @param tokenExpiredListener Token expired listener.
     * @param credentialId The credential id
     * @return The credential detail container.
     */
    override fun getCredentialDetail(
        credentialDetailNavigationListener: CredentialDetailNavigationListener,
        tokenExpiredListener: TokenExpiredListener,
        credentialId: String?
    ): CredentialDetailContainer {
        return CredentialDetailContainer.newInstance(credentialDetailNavigationListener, tokenExpiredListener, null, credentialId)
    }

    /**
     * Deletes all information stored in persistence.
     */
    override fun cleanPersistence() {
        CampusDigitalSharedPreferences.deleteSharedPreferences(
            mContext,
            "campus_digital_credential_configuration"
        )
        CampusDigitalSharedPreferences.deleteSharedPreferences(
            mContext,
            "campus_digital_credential_card_list"
        )
    }
}
