/*
 * Declares a suspending call that revokes an access token together with a refresh token and
 * reports the outcome as ResultOf<Boolean>.
 */
package net.cyritro.campusdigitaloauthidentity.data.source.network.revoketoken

import net.cyritro.campusdigitaloauthidentity.data.repository.ResultOf

/**
 * Revoke Token Remote Data source
 *
 */
interface RevokeTokenRemoteDataSource {

    suspend fun revokeToken(accessToken: String, refreshToken: String): ResultOf<Boolean>

}
