/*
 * Groups a person with their per-entity credential records and resolves them by credential ID,
 * passing the person's full name into each Credential.
 */
package net.cyritro.campusdigitalcredential.model

import net.cyritro.campusdigitalcredential.presentation.model.CredentialCard

data class UserCredentials(
    val person: Person,
    val userEntities: List<UserEntityData>
) {
    fun getCredentialDataByCredentialId(credentialId: String): Credential? {
        // With duplicate credential IDs, only the first matching record is used.
        return userEntities.find { it.credentialId == credentialId }?.toCredential(person.personName.fullName)
    }

    fun getDefaultCredentialData(): Credential? {
        // Null when the list is empty.
        return userEntities.firstOrNull()?.toCredential(person.personName.fullName)
    }

    fun getCredentialCardList(): List<CredentialCard> {
        return userEntities.map { it.toCredentialCard() }
    }

    fun getEntityIdWithCredentialId(credentialId: String): String? {
        return userEntities.find { it.credentialId == credentialId }?.entity?.entityId
    }
}
