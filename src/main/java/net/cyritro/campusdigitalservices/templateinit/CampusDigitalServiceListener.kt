/*
 * Callback pair for init: onSuccess gets the ready CampusDigitalServices instance, onFailure gets
 * the configuration error.
 */
package net.cyritro.campusdigitalservices.templateinit

import net.cyritro.campusdigitalservices.domain.error.GetServicesConfigurationError

interface CampusDigitalServiceListener {

    fun onSuccess(campusDigitalServices: CampusDigitalServices)

    fun onFailure(getServicesConfigurationError: GetServicesConfigurationError)
}
