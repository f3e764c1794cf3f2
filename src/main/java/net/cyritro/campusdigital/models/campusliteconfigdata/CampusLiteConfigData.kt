/*
 * Top-level config holder wrapping a single Entity with name and theme.
 */
package net.cyritro.campusdigital.models.campusliteconfigdata

data class CampusLiteConfigData(val entity: Entity)
