/*
 * Login callback: success carries both a token string and an EntityTokenModel, and failure carries
 * a LoginError.
 */
package net.cyritro.campusdigitaloauthidentity.templateinit.listener

import net.cyritro.campusdigitaloauthidentity.data.error.LoginError
import net.cyritro.campusdigitaloauthidentity.model.EntityTokenModel

interface LoginListener {
    fun onSuccess(cyritroToken: String, entityToken: EntityTokenModel)
    fun onFailure(error: LoginError)
}
