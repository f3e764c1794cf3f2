/*
 * Builds card configurations from a CredentialConfigurationManager, either from its manager-wide
 * settings or from the theme matched to an entity id, falling back to manager-wide values for each
 * missing part. Absent logo sizes become empty strings, so each result holds a non-null
 * EntityIconUrl and getEntityIconURL never returns ENTITY_URL_ICON_NOT_PROVIDED for it.
 */
package net.cyritro.campusdigitalcredential.presentation.model

import net.cyritro.campusdigitalcredential.model.Colors
import net.cyritro.campusdigitalcredential.model.manager.CredentialConfigurationManager

/**
 * This method map the CredentialConfigurationManager to a CredentialCardConfiguration.
 *
 */
internal fun CredentialConfigurationManager.toCardConfiguration(): CredentialCardConfiguration =
    CredentialCardConfiguration(
        credentialBackground = this.getCredentialBackground(),
        entityIconUrl = EntityIconUrl(
            small = this.getLogos()?.small ?: "", medium = this.getLogos()?.medium ?: "", large = this.getLogos()?.large ?: ""
        ),
        colors = Colors(primary = this.getMainColor()),
        isSantanderBrandLogo = this.getDefaultSantanderBrandLogo(),
    )

/**
 * This method map the CredentialThemesItem to a CredentialCardConfiguration by entityId.
 *
 */
internal fun CredentialConfigurationManager.toCardConfigurationById(entityId: String): CredentialCardConfiguration {
    // A null result means no theme matched, so every field below falls back to manager-wide
    // values.
    val config = this.filterCredentialThemeByEntityId(entityId = entityId)
    // The theme's logos replace the global ones as a whole: a null size inside them becomes an
    // empty string rather than the global size.
    val logos = config?.logos ?: this.getLogos()
    // The brand-logo flag is looked up by entity id even when no theme matched.
    return CredentialCardConfiguration(
        credentialBackground = config?.credentialBackground ?: this.getCredentialBackground(),
        entityIconUrl = EntityIconUrl(
            small = logos?.small ?: "",
            medium = logos?.medium ?: "",
            large = logos?.large ?: "",
        ),
        colors = config?.colors ?: Colors(primary = this.getMainColor()),
        isSantanderBrandLogo = this.getSantanderBrandLogoByEntityId(entityId),
    )
}
