/*
 * Pairs an entity identifier with its name inside a credential theme.
 */
package net.cyritro.campusdigitalcredential.model

data class Entity(
    val entityId: String,
    val name: String
)
