/*
 * Revokes a refresh token through the remote data source, inside withValidToken from the base
 * class, which supplies the token passed as the first argument. Any exception raised while
 * producing the flow's values becomes a Failure with an unknown revoke error.
 */
package net.cyritro.campusdigitaloauthidentity.data.repository.revoketoken

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch

import net.cyritro.campusdigitaloauthidentity.data.error.RevokeTokenError
import net.cyritro.campusdigitaloauthidentity.data.repository.BaseRepositoryWithCheckCyritroToken
import net.cyritro.campusdigitaloauthidentity.data.repository.ResultOf
import net.cyritro.campusdigitaloauthidentity.data.repository.tokenmanager.CyritroTokenManager
import net.cyritro.campusdigitaloauthidentity.data.source.network.revoketoken.RevokeTokenRemoteDataSource

/**
 * The token manager goes only to the base class. The remote data source is the one dependency this
 * class keeps.
 */
class RevokeTokenRepositoryImpl(
    tokenManager: CyritroTokenManager,
    private val removeTokenRemoteDataSource: RevokeTokenRemoteDataSource,
) : BaseRepositoryWithCheckCyritroToken(tokenManager), RevokeTokenRepository {
    override suspend fun revokeToken(refreshToken: String): Flow<ResultOf<Boolean>> =
        withValidToken { token ->
            removeTokenRemoteDataSource
                .revokeToken(
                    token,
                    refreshToken,
                ).let {
                    if (it is ResultOf.Failure) {
                        ResultOf.Failure(it.error)
                    }
                    if (it is ResultOf.Success) {
                        ResultOf.Success(true)
                    }
                    // The let block yields the data source's result it, which becomes the lambda's
                    // value.
                    it
                }
        }.catch {
            // The error has code -1, with the exception message or an empty string when that
            // message is null.
            val error = RevokeTokenError.Unknown(-1, it.message ?: "")
            emit(ResultOf.Failure(error))
        }
}
