/*
 * Models the result of initializing the access control SDK as either a Success holding the
 * instance or a Failure holding its configuration error, each answering isSuccess for
 * InitSDKResult.
 */
package net.cyritro.campusdigital.view.utils.sdkManager

import net.cyritro.campusdigital.accesscontrol.data.error.GetAccessControlConfigurationError
import net.cyritro.campusdigital.accesscontrol.init.CampusDigitalAccessControl

sealed class InitAccessControlSDKResult : InitSDKResult {
    data class Success(
        val campusDigitalAccessControl: CampusDigitalAccessControl
    ) : InitAccessControlSDKResult() {
        override fun isSuccess() = true
    }

    data class Failure(val error: GetAccessControlConfigurationError) : InitAccessControlSDKResult() {
        override fun isSuccess() = false
    }
}
