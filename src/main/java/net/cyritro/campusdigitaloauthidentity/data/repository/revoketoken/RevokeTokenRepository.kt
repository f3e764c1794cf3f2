package net.cyritro.campusdigitaloauthidentity.data.repository.revoketoken

import kotlinx.coroutines.flow.Flow

import net.cyritro.campusdigitaloauthidentity.data.repository.ResultOf

/**
 * Revokes the given refresh token; the Boolean tells whether revocation succeeded.
 */
interface RevokeTokenRepository {
    /**
     * @return a flow with the result of the operation could be success or failure
     * return true if the operation is success false otherwise
     */
    suspend fun revokeToken(
        refreshToken: String,
    ): Flow<ResultOf<Boolean>>
}
