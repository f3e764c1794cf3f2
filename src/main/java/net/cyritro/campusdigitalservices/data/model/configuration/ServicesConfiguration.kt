/*
 * Combines the entity name and id with the advantages settings and a theme.
 */
package net.cyritro.campusdigitalservices.data.model.configuration

data class ServicesConfiguration (
    val entityName: String,
    val entityId: String,
    val santanderAdvantages: SantanderAdvantages,
    val theme: Theme
)
