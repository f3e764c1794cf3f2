package net.cyritro.campusdigitaloauthidentity.templateinit.listener

import net.cyritro.campusdigitaloauthidentity.data.error.GetCyritroTokenError

/**
 * Receives the Cyritro token as a plain string, or the error.
 */
interface GetCyritroTokenListener {
    fun onSuccess(cyritroToken: String)
    fun onFailure(error: GetCyritroTokenError)
}
