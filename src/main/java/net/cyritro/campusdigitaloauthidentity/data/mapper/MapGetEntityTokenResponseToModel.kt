/*
 * Copies each field of an entity token response one for one into EntityTokenModel. Token strings
 * and expiry values pass through unconverted.
 */
package net.cyritro.campusdigitaloauthidentity.data.mapper

import net.cyritro.campusdigitaloauthidentity.data.response.GetEntityTokenResponse
import net.cyritro.campusdigitaloauthidentity.model.EntityTokenModel

fun GetEntityTokenResponse.toEntityTokenModel(): EntityTokenModel {
    return EntityTokenModel(
        accessToken = accessToken,
        expiresIn = expiresIn,
        refreshExpiresIn = refreshExpiresIn,
        refreshToken = refreshToken,
        tokenType = tokenType,
        idToken = idToken,
        notBeforePolicy = notBeforePolicy,
        sessionState = sessionState,
        scope = scope,
    )
}
