/*
 * Three states for loading one credential: Loading while the request is pending, then Success with
 * the Credential or Failure with a GetCredentialError.
 */
package net.cyritro.campusdigitalcredential.viewmodel

import net.cyritro.campusdigitalcredential.data.error.GetCredentialError
import net.cyritro.campusdigitalcredential.model.Credential

sealed class CredentialStatus {
    data class Success(val value: Credential) : CredentialStatus()
    data class Failure(val error: GetCredentialError) : CredentialStatus()
    object Loading : CredentialStatus()
}
