/*
 * Outcome of credential SDK initialization: Success carries the ready CampusDigitalCredential and
 * Failure carries the configuration error, while isSuccess lets mixed result lists be checked
 * without inspecting each kind.
 */
package net.cyritro.campusdigital.view.utils.sdkManager

import net.cyritro.campusdigitalcredential.data.error.GetCredentialConfigurationError
import net.cyritro.campusdigitalcredential.templateinit.CampusDigitalCredential

sealed class InitCredentialSDKResult : InitSDKResult {

    data class Success(val campusDigitalCredential: CampusDigitalCredential) : InitCredentialSDKResult() {
        override fun isSuccess() = true
    }

    data class Failure(val error: GetCredentialConfigurationError) : InitCredentialSDKResult() {
        override fun isSuccess() = false
    }
}
