package net.cyritro.campusdigitalservices.presentation.ui.service.listener

import net.cyritro.campusdigitalservices.domain.error.GetWidgetWebAuthDataError
import net.cyritro.campusdigitalservices.domain.error.UserError

/**
 * Listener to handle services errors related to UserError and GetWidgetWebAuthDataError entities
 */
interface ServiceErrorListener {
    /**
     * Called on resume with EntityTokenExpired once the access token has expired.
     */
    fun onGetWidgetWebAuthDataError(error: GetWidgetWebAuthDataError)
    fun onUserError(error: UserError)
}
