/*
 * Outcome of services SDK initialization: onServiceSuccess hands the Success instance to its
 * callback, and onInitServiceFailure reports a Failure together with its configuration error.
 */
package net.cyritro.campusdigital.view.utils.sdkManager

import net.cyritro.campusdigitalservices.domain.error.GetServicesConfigurationError
import net.cyritro.campusdigitalservices.templateinit.CampusDigitalServices

sealed class InitServiceSDKResult : InitSDKResult {

    data class Success(val campusDigitalServices: CampusDigitalServices) : InitServiceSDKResult() {
        override fun isSuccess() = true
    }

    data class Failure(val error: GetServicesConfigurationError) : InitServiceSDKResult() {
        override fun isSuccess() = false
    }
}
