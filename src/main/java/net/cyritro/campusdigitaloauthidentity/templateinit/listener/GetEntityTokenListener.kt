/*
 * Callback pair for fetching an entity token, delivering an EntityTokenModel or a
 * GetEntityTokenError.
 */
package net.cyritro.campusdigitaloauthidentity.templateinit.listener

import net.cyritro.campusdigitaloauthidentity.data.error.GetEntityTokenError
import net.cyritro.campusdigitaloauthidentity.model.EntityTokenModel

interface GetEntityTokenListener {

    fun onSuccess(entityToken: EntityTokenModel)
    fun onFailure(error: GetEntityTokenError)
}
