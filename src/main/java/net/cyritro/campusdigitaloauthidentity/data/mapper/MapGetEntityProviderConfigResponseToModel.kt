/*
 * Converts entity provider configuration data into EntityProviderConfigModel, rebuilding the
 * nested loginConfigurations.oauth structure with model types. The public function hands the
 * provider list to two private helpers, which map each ProviderResponse one for one.
 */
package net.cyritro.campusdigitaloauthidentity.data.mapper

import net.cyritro.campusdigitaloauthidentity.data.response.GetEntityProviderConfigResponseData
import net.cyritro.campusdigitaloauthidentity.data.response.ProviderResponse
import net.cyritro.campusdigitaloauthidentity.model.EntityProviderConfigModel
import net.cyritro.campusdigitaloauthidentity.model.LoginConfigurations
import net.cyritro.campusdigitaloauthidentity.model.OAuth
import net.cyritro.campusdigitaloauthidentity.model.Provider
import net.cyritro.campusdigitaloauthidentity.model.ProviderType

fun GetEntityProviderConfigResponseData.toEntityProviderConfigModel(): EntityProviderConfigModel {
    return EntityProviderConfigModel(
        entityName = entityName,
        loginConfigurations = LoginConfigurations(
            oauth = OAuth(
                providers = loginConfigurations.oauth.providers.toProviders(),
            ),
        ),
    )
}

/**
 * Keeps the list's order and length, so an empty list gives an empty list.
 */
private fun List<ProviderResponse>.toProviders(): List<Provider> {
    return map { it.toProvider() }
}

/**
 * Only type is transformed, through ProviderType.fromType. Name, endSessionUrl and alias are
 * copied as received.
 */
private fun ProviderResponse.toProvider(): Provider {
    return Provider(
        name = name,
        type = ProviderType.fromType(type),
        endSessionUrl = endSessionUrl,
        alias = alias,
    )
}
