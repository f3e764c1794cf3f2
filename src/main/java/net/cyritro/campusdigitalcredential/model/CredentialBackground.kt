/*
 * Nullable background URL and content colour for a credential.
 */
package net.cyritro.campusdigitalcredential.model

data class CredentialBackground(
    val backgroundUrl: String?,
    val contentCredentialColor: String?,
)
