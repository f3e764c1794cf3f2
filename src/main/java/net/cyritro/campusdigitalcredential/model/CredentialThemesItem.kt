/*
 * Holds one display theme for an entity: colors, logos, optional background and flags.
 */
package net.cyritro.campusdigitalcredential.model

data class CredentialThemesItem(
    val isDefault: Boolean,
    val entity: Entity,
    val colors: Colors,
    val logos: Logos,
    val credentialBackground: CredentialBackground?,
    val santanderBrandLogo: Boolean
)
