/*
 * Pairs an entity name with its login configurations.
 */
package net.cyritro.campusdigitaloauthidentity.model

data class EntityProviderConfigModel(
    val entityName: String,
    val loginConfigurations: LoginConfigurations
)
