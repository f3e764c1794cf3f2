/*
 * Outcome of identity SDK initialization: Success holds the CampusDigitalOathIdentity and Failure
 * holds its config error, with isSuccess letting isAllOnSuccess judge it alongside the other SDK
 * results.
 */
package net.cyritro.campusdigital.view.utils.sdkManager

import net.cyritro.campusdigitaloauthidentity.data.error.CampusDigitalIdentityConfigError
import net.cyritro.campusdigitaloauthidentity.templateinit.CampusDigitalOathIdentity

sealed class InitIdentitySDKResult : InitSDKResult {

    data class Success(val campusDigitalOathIdentity: CampusDigitalOathIdentity) : InitIdentitySDKResult() {
        override fun isSuccess() = true
    }

    data class Failure(val error: CampusDigitalIdentityConfigError) : InitIdentitySDKResult() {
        override fun isSuccess() = false
    }
}
