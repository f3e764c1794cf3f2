/*
 * Maps a user-status response to its model, taking only the message nested under result.
 */
package net.cyritro.campusdigitaloauthidentity.data.mapper

import net.cyritro.campusdigitaloauthidentity.data.response.CheckUserStatusResponse
import net.cyritro.campusdigitaloauthidentity.model.CheckUserStatusModel

fun CheckUserStatusResponse.toModel(): CheckUserStatusModel {
    return CheckUserStatusModel(message = result.message)
}
