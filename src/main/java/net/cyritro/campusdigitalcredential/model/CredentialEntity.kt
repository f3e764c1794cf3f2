/*
 * Identifies a credential entity by its id string alone.
 */
package net.cyritro.campusdigitalcredential.model

data class CredentialEntity(
    val entityId: String
)
