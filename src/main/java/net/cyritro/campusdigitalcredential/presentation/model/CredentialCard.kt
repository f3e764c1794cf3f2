package net.cyritro.campusdigitalcredential.presentation.model

/**
 * This class contains the issuer credential details required to display the credential card.
 */
data class CredentialCard(
    /**
     * credentialId: String identifier of the credential.
     *
     */
    val credentialId: String,
    /**
     * entityId: String identifier of the issuing entity.
     *
     */
    val entityId: String,
    /**
     * role: String role shown on the card.
     *
     */
    val role: String,
)
