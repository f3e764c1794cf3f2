/*
 * Refreshes a token through the remote data source and reports the outcome as a cold flow of
 * ResultOf values. The config fields and the refresh token are packed into a form model and sent
 * by refreshToken. A success is mapped with toRefreshTokenCyritroModel, while a failure passes its
 * error through unchanged. Any exception thrown while the flow runs is replaced by one generic
 * RenewTokenError failure.
 */
package net.cyritro.campusdigitaloauthidentity.data.repository.universiatoken

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

import net.cyritro.campusdigitaloauthidentity.data.error.GetCyritroTokenError
import net.cyritro.campusdigitaloauthidentity.data.mapper.toRefreshTokenCyritroModel
import net.cyritro.campusdigitaloauthidentity.data.repository.ResultOf
import net.cyritro.campusdigitaloauthidentity.data.source.network.universiatoken.GetCyritroTokenRemoteDataSource
import net.cyritro.campusdigitaloauthidentity.model.GetCyritroTokenFormModel
import net.cyritro.campusdigitaloauthidentity.model.GetCyritroTokenModel
import net.cyritro.campusdigitaloauthidentity.model.OauthConfigModel

class GetCyritroTokenRepositoryImpl constructor(
    private val getTokenCyritroRemoteDataSource: GetCyritroTokenRemoteDataSource
) : GetCyritroTokenRepository {

    override suspend fun getCyritroToken(
        model: OauthConfigModel,
        refreshToken: String
    ): Flow<ResultOf<GetCyritroTokenModel>> {
        // Nothing runs until the flow is collected, so the network call happens once per
        // collection.
        return flow {
            // Arguments are positional, so their order must match GetCyritroTokenFormModel's
            // constructor.
            val getTokenCyritroForm = GetCyritroTokenFormModel(
                model.tokenEndpointUriString,
                model.clientId,
                model.clientSecret,
                refreshToken
            )
            val result = getTokenCyritroRemoteDataSource.refreshToken(getTokenCyritroForm)
            if (result is ResultOf.Success) {
                val response = result.value
                emit(ResultOf.Success(response.toRefreshTokenCyritroModel()))
            }
            if (result is ResultOf.Failure) {
                emit(ResultOf.Failure(result.error))
            }
        }.catch {
            // This fallback catches exceptions from the whole upstream block, mapping included,
            // and replaces them with errorCode -1, discarding the exception itself.
            emit(
                ResultOf.Failure(
                    GetCyritroTokenError.RenewTokenError(
                        errorCode = -1,
                        body = "Error refreshing token"
                    )
                )
            )
        }
    }
}
