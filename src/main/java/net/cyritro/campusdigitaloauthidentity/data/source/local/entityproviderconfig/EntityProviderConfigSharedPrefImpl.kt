/*
 * Keeps the entity provider configuration and the selected identity provider name in the same
 * named preferences store. The configuration is saved whole as an object under one key, and the
 * name is saved as a plain string under another. getProviderNameIDPSelected reads both and
 * resolves the name against the configuration's OAuth section. Clearing the configuration targets
 * the store name, while clearIDPSelected removes only the name's key.
 */
package net.cyritro.campusdigitaloauthidentity.data.source.local.entityproviderconfig

import android.content.Context

import com.cyritro.campusdigitaluiresources.utils.CampusDigitalSharedPreferences

import net.cyritro.campusdigitaloauthidentity.model.EntityProviderConfigModel
import net.cyritro.campusdigitaloauthidentity.model.Provider

class EntityProviderConfigSharedPrefImpl(private val applicationContext: Context): EntityProviderConfigSharedPref {
    companion object {
        /**
         * Both keys live in the same preferences store, so they must stay distinct.
         */
        private const val ENTITY_PROVIDERS_CONFIGURATION = "entity_providers_configuration"
        private const val ENTITY_PROVIDER_SELECTED = "entity_provider_selected"
    }

    override fun saveEntityProviderConfig(entityProviderConfigModel: EntityProviderConfigModel) {
        CampusDigitalSharedPreferences.saveObject(
            ENTITY_PROVIDERS_CONFIGURATION,
            applicationContext,
            "campus_digital_oauth_identity_entity_provider_configuration",
            entityProviderConfigModel
        )
    }

    override fun clearEntityProviderConfig() {
        CampusDigitalSharedPreferences.deleteSharedPreferences(applicationContext, "campus_digital_oauth_identity_entity_provider_configuration")
    }

    override fun getEntityProviderConfig(): EntityProviderConfigModel? =
        CampusDigitalSharedPreferences.getObject(
            ENTITY_PROVIDERS_CONFIGURATION,
            applicationContext,
            "campus_digital_oauth_identity_entity_provider_configuration",
            EntityProviderConfigModel::class.java
        )

    override fun saveIDPSelected(providerName: String) {
        val map = mapOf(ENTITY_PROVIDER_SELECTED to providerName)
        CampusDigitalSharedPreferences.saveString(map, applicationContext, "campus_digital_oauth_identity_entity_provider_configuration")
    }

    /**
     * Returns null when no name was ever saved or it has been cleared.
     */
    override fun getIDPSelected(): String? =
        CampusDigitalSharedPreferences.getConfigSharedPreferences(applicationContext, "campus_digital_oauth_identity_entity_provider_configuration")
            .getString(ENTITY_PROVIDER_SELECTED, null)

    /**
     * Yields null if nothing is stored or any nested section is missing; a null idpSelected is
     * passed to getProviderByName as it is.
     */
    override fun getProviderNameIDPSelected(): Provider? {
        val idpSelected = getIDPSelected()
        return getEntityProviderConfig()
            ?.loginConfigurations
            ?.oauth
            ?.getProviderByName(idpSelected)
    }

    /**
     * Leaves the saved configuration in place.
     */
    override fun clearIDPSelected() {
        CampusDigitalSharedPreferences.removeValueWithKey(
            ENTITY_PROVIDER_SELECTED,
            applicationContext,
            "campus_digital_oauth_identity_entity_provider_configuration"
        )
    }

}
