/*
 * Callback pair for a session check: one method receives the resulting CampusDigitalSession, the
 * other the session error.
 */
package net.cyritro.campusdigitaloauthidentity.templateinit.listener

import net.cyritro.campusdigitaloauthidentity.data.error.CampusDigitalSessionError
import net.cyritro.campusdigitaloauthidentity.model.CampusDigitalSession

interface CheckSessionListener {
    fun onSuccess(campusDigitalSession: CampusDigitalSession)
    fun onFailure(campusDigitalSessionError: CampusDigitalSessionError)
}
