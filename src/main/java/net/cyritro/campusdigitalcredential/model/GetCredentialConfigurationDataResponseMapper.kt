/*
 * Turns the credential configuration response into the domain CredentialConfiguration, with one
 * CredentialThemesItem per response entry and defaults filling the gaps.
 */
package net.cyritro.campusdigitalcredential.model

import net.cyritro.campusdigitalcredential.data.response.GetCredentialConfigurationResponse

/**
 * Can be called on a null response: a null receiver or a null data list gives an empty theme list.
 * Missing logos become empty strings. A background object is always built, even when the response
 * has none, and its fields are then null. The brand-logo flag defaults to true, and the result is
 * copied into an ArrayList.
 */
fun GetCredentialConfigurationResponse?.toModel(): CredentialConfiguration {
    // Mapear los datos de la lista data si existe
    val credentialThemes = this?.data?.map { dataItem ->
        CredentialThemesItem(
            isDefault = dataItem.isDefault,

            entity = Entity(
                entityId = dataItem.entity.entityId,
                name = dataItem.entity.name
            ),

            colors = Colors(
                primary = dataItem.colors.primary,
            ),

            logos = Logos(
                small = dataItem.logos.small ?: "",
                medium = dataItem.logos.medium ?: "",
                large = dataItem.logos.large ?: ""
            ),

            credentialBackground = CredentialBackground(
                backgroundUrl = dataItem.credentialBackground?.backgroundUrl,
                contentCredentialColor = dataItem.credentialBackground?.contentCredentialColor,
            ),
            santanderBrandLogo = dataItem.santanderBrandLogo ?: true
        )
    } ?: emptyList()

    // Retornar el modelo mapeado
    return CredentialConfiguration(credentialThemes = ArrayList(credentialThemes))
}
