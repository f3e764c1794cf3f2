/*
 * Holds the entity identifier passed to init, which stores it in the companion's config.
 */
package net.cyritro.campusdigitaloauthidentity.templateinit

data class CampusDigitalOathIdentityConfig(
    val entityId: String
)
