package net.cyritro.campusdigitalcredential.templateinit

import android.content.Context
import androidx.fragment.app.Fragment
import net.cyritro.campusdigitalcredential.presentation.ui.common.TokenExpiredListener
import net.cyritro.campusdigitalcredential.presentation.ui.credentialDetail.CredentialDetailNavigationListener
import net.cyritro.campusdigitalcredential.templateinit.listener.CampusDigitalCredentialListener
import net.cyritro.campusdigitalcredential.templateinit.listener.GetCredentialCardListListener
import net.cyritro.campusdigitalcredential.templateinit.listener.GetCredentialListener
import net.cyritro.campusdigitalcredential.utils.CredentialUtils

interface CampusDigitalCredential {

    companion object {
        private const val ERROR_NOT_INIT = "CampusDigitalCredential not initialized"
        internal lateinit var campusDigitalCredential: CampusDigitalCredential
        var credentialConfig: CampusDigitalCredentialConfig? = null

        /**
         * Method to initialize credential module. If it is not initialized, the credential module
         * can't be used
         * @param credentialConfig, data needed to configure the module
         * @param context
         * @param listener
         */
        fun init(
            credentialConfig: CampusDigitalCredentialConfig,
            context: Context,
            listener: CampusDigitalCredentialListener
        ) {
            Companion.credentialConfig = credentialConfig
            campusDigitalCredential = CampusDigitalCredentialImpl(context).run {
                initCredentialConfiguration(
                    onSuccess = { listener.onSuccess(campusDigitalCredential) },
                    onFailure = { listener.onFailure(it) }
                )
                this
            }
        }

        /**
         * Method to get the single instance of the module
         * @return CampusDigitalCredential front door to module functionalities
         * @throws IllegalStateException if module is not initialized
         */
        fun getInstance(): CampusDigitalCredential {
            if (!::campusDigitalCredential.isInitialized) {
               throw IllegalStateException(ERROR_NOT_INIT)
            }
            return campusDigitalCredential
        }

        /**
         * Get sdk version name
         * @return String with sdk version name
         */
        fun getSDKVersion(): String {
            return CredentialUtils.credentialVersionName
        }
    }

    /**
     * Method to get credential data with the module initialized configuration
     * @param listener
     */
    fun getCredential(listener: GetCredentialListener)

    /**
     * Method to get credential data with a new credential ID
     * @param listener
     * @param credentialId
     */
    fun getCredential(listener: GetCredentialListener, credentialId: String)

    /**
     * Method to delete cached data from module
     */
    fun cleanPersistence()

    /**
     * Method to update current Cyritro Token
     * @param cyritroToken
     */
    fun updateToken(cyritroToken: String)

    /**
     * Method to get credential card list
     * @param listener
     */
    fun getCredentialCardList(listener: GetCredentialCardListListener)

    /**
     * Method to get Credential Detail Fragment to be launched
     * @param credentialDetailNavigationListener
     * @param tokenExpiredListener
     * @param credentialId, credential id to show
     * @return Credential Detail Fragment
     */
    fun getCredentialDetail(
        credentialDetailNavigationListener: CredentialDetailNavigationListener,
        tokenExpiredListener: TokenExpiredListener,
        credentialId: String?
    ): Fragment
}
