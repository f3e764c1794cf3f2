/*
 * Stores the OAuth configuration as one serialized string, and in the same store the hashCode of
 * the last string read. Each read compares the string's hash with that saved hash and records the
 * new value when they differ. It then tells the deserializer whether the configuration changed. A
 * first read after new content reports a change, and later reads report none until the content
 * changes again.
 */
package net.cyritro.campusdigitaloauthidentity.data.source.local.oauthconfig

import android.content.Context

import com.cyritro.campusdigitaluiresources.utils.CampusDigitalSharedPreferences

import net.cyritro.campusdigitaloauthidentity.model.OauthConfigModel

class OauthConfigSharedPrefImpl(private val applicationContext: Context) :
    OauthConfigSharedPref {

    companion object {
        private const val OAUTH_CONFIGURATION = "oauth_configuration"
        private const val OAUTH_CONFIGURATION_KEY_LAST_HASH = "lastHash"
    }

    override fun saveOauthConfig(oauthConfigModel: OauthConfigModel) {
        val map = mapOf(OAUTH_CONFIGURATION to oauthConfigModel.toJsonSerializeString())
        CampusDigitalSharedPreferences.saveString(map,  applicationContext, "campus_digital_oauth_identity_oauth_configuration")
    }

    override fun clearOauthConfig() {
        // The saved lastHash is kept in this same store.
        CampusDigitalSharedPreferences.deleteSharedPreferences(applicationContext, "campus_digital_oauth_identity_oauth_configuration")
    }

    override fun getOauthConfig(): OauthConfigModel? {
        val configShared = CampusDigitalSharedPreferences.getConfigSharedPreferences(applicationContext, "campus_digital_oauth_identity_oauth_configuration")
        // When nothing is stored, this returns null without touching the hash.
        return configShared.getString(OAUTH_CONFIGURATION, null)?.let { config ->
            val configHasChange = checkIfConfigChanged(config.hashCode())
            OauthConfigModel.jsonStringDeserialize(configHasChange, config)
        }
    }

    private fun checkIfConfigChanged(currentHashValue: Int): Boolean {
        // With -1 as the default, the first read counts as changed, unless the string's hashCode
        // is itself -1.
        val defaultValue = -1
        val lastHash = CampusDigitalSharedPreferences
            .getConfigSharedPreferences(applicationContext, "campus_digital_oauth_identity_oauth_configuration")
            .getInt(OAUTH_CONFIGURATION_KEY_LAST_HASH, defaultValue)

        // Two different strings with the same hashCode count as unchanged.
        val configChanged = lastHash != currentHashValue
        // Writing only on change means two reads in a row report true and then false.
        if(configChanged) {
            CampusDigitalSharedPreferences.saveInt(
                map = mapOf(OAUTH_CONFIGURATION_KEY_LAST_HASH to currentHashValue),
                context = applicationContext,
                sharedPreferencesKey = "campus_digital_oauth_identity_oauth_configuration"
            )
        }

        return configChanged
    }

}
