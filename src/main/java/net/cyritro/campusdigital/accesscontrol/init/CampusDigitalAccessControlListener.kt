/*
 * Callback contract for init: onSuccess receives the ready instance, and onFailure the
 * configuration-loading error.
 */
package net.cyritro.campusdigital.accesscontrol.init

import net.cyritro.campusdigital.accesscontrol.data.error.GetAccessControlConfigurationError

interface CampusDigitalAccessControlListener {
    fun onSuccess(campusDigitalAccessControl: CampusDigitalAccessControl)
    fun onFailure(getAccessControlConfigurationError: GetAccessControlConfigurationError)
}
