/*
 * Callback pair for a configuration step: success hands over the built CampusDigitalOathIdentity,
 * and failure hands over the configuration error.
 */
package net.cyritro.campusdigitaloauthidentity.templateinit.listener

import net.cyritro.campusdigitaloauthidentity.data.error.CampusDigitalIdentityConfigError
import net.cyritro.campusdigitaloauthidentity.templateinit.CampusDigitalOathIdentity

interface CampusDigitalOathIdentityListener {
    fun onSuccess(campusDigitalOathIdentity: CampusDigitalOathIdentity)
    fun onFailure(campusDigitalIdentityConfigError: CampusDigitalIdentityConfigError)
}
