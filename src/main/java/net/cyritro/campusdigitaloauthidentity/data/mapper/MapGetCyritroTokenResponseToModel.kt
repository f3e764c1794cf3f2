package net.cyritro.campusdigitaloauthidentity.data.mapper

import net.cyritro.campusdigitaloauthidentity.data.response.GetCyritroTokenResponse
import net.cyritro.campusdigitaloauthidentity.model.GetCyritroTokenModel

/**
 * Copies each field one for one into GetCyritroTokenModel, despite the function name. Expiry
 * values pass through as received.
 */
fun GetCyritroTokenResponse.toRefreshTokenCyritroModel(): GetCyritroTokenModel {
    return GetCyritroTokenModel(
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
