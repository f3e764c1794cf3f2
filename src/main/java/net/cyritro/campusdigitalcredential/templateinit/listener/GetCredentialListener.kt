/*
 * Callback contract for fetching a single Credential, reporting either that credential or a
 * GetCredentialError.
 */
package net.cyritro.campusdigitalcredential.templateinit.listener

import net.cyritro.campusdigitalcredential.data.error.GetCredentialError
import net.cyritro.campusdigitalcredential.model.Credential

interface GetCredentialListener {
    fun onGetCredentialSuccess(credential: Credential)
    fun onGetCredentialFailure(error: GetCredentialError)
}
