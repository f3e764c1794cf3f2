/*
 * Persists the credentials response through CampusDigitalSharedPreferences under a fixed key and
 * preferences name, and reads it back mapped to UserCredentials.
 */
package net.cyritro.campusdigitalcredential.data.source.local

import android.content.Context
import com.cyritro.campusdigitaluiresources.utils.CampusDigitalSharedPreferences
import net.cyritro.campusdigitalcredential.data.response.GetUserCredentialsResponse
import net.cyritro.campusdigitalcredential.model.UserCredentials
import net.cyritro.campusdigitalcredential.model.toUserCredentials

class GetUserCredentialsSharedPrefImpl(private val applicationContext: Context) :
    GetUserCredentialsSharedPref {

    companion object {
        private const val CREDENTIAL_DATA_LIST = "CREDENTIAL_DATA_LIST"
    }

    override fun saveUserCredentials(getUserCredentialsResponse: GetUserCredentialsResponse) {
        // The key and name string here must match those used in getUserCredentials for the stored
        // object to be read back.
        CampusDigitalSharedPreferences.saveObject(
            CREDENTIAL_DATA_LIST,
            applicationContext,
            "campus_digital_credential_card_list",
            getUserCredentialsResponse
        )
    }

    override fun getUserCredentials(): UserCredentials? {
        val userCredentials: GetUserCredentialsResponse? =
            CampusDigitalSharedPreferences.getObject(
                CREDENTIAL_DATA_LIST,
                applicationContext,
                "campus_digital_credential_card_list",
                GetUserCredentialsResponse::class.java
            )
        // Null when getObject returns null; otherwise the stored response is mapped through
        // toUserCredentials.
        return userCredentials?.toUserCredentials()
    }
}
