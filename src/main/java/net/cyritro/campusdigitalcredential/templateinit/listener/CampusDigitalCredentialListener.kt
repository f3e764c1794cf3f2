/*
 * Callback contract for building a CampusDigitalCredential: implementers get onSuccess with the
 * result or onFailure with a configuration error.
 */
package net.cyritro.campusdigitalcredential.templateinit.listener

import net.cyritro.campusdigitalcredential.data.error.GetCredentialConfigurationError
import net.cyritro.campusdigitalcredential.templateinit.CampusDigitalCredential

interface CampusDigitalCredentialListener {
    fun onSuccess(campusDigitalCredential: CampusDigitalCredential)
    fun onFailure(error: GetCredentialConfigurationError)
}
