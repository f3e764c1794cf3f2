/*
 * Callback contract for fetching credential cards, receiving either the CredentialCard list on
 * success or a GetCredentialError on failure.
 */
package net.cyritro.campusdigitalcredential.templateinit.listener

import net.cyritro.campusdigitalcredential.data.error.GetCredentialError
import net.cyritro.campusdigitalcredential.presentation.model.CredentialCard

interface GetCredentialCardListListener {
    fun onGetCredentialCardListSuccess(credentialCardList: List<CredentialCard>)
    fun onGetCredentialCardListFailure(error: GetCredentialError)
}
