/*
 * Declares local storage for an entity provider configuration and for the name of the selected
 * identity provider, plus a lookup that resolves that saved name to its Provider entry.
 */
package net.cyritro.campusdigitaloauthidentity.data.source.local.entityproviderconfig

import net.cyritro.campusdigitaloauthidentity.model.EntityProviderConfigModel
import net.cyritro.campusdigitaloauthidentity.model.Provider

interface EntityProviderConfigSharedPref {
    fun saveEntityProviderConfig(entityProviderConfigModel: EntityProviderConfigModel)
    fun clearEntityProviderConfig()
    fun getEntityProviderConfig(): EntityProviderConfigModel?
    fun getIDPSelected(): String?
    fun getProviderNameIDPSelected(): Provider?
    fun saveIDPSelected(providerName: String)
    fun clearIDPSelected()
}
