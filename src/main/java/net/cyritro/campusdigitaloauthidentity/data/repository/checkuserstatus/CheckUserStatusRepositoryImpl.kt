/*
 * Checks a user's status for an event by calling the remote data source with the token that
 * withValidToken hands to its block. A success payload is mapped to CheckUserStatusModel, failures
 * pass through, and exceptions become Unknown failures.
 */
package net.cyritro.campusdigitaloauthidentity.data.repository.checkuserstatus

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import net.cyritro.campusdigitaloauthidentity.data.error.CheckUserStatusError
import net.cyritro.campusdigitaloauthidentity.data.mapper.toModel
import net.cyritro.campusdigitaloauthidentity.data.repository.BaseRepositoryWithCheckCyritroToken
import net.cyritro.campusdigitaloauthidentity.data.repository.ResultOf
import net.cyritro.campusdigitaloauthidentity.data.repository.tokenmanager.CyritroTokenManager
import net.cyritro.campusdigitaloauthidentity.data.source.network.checkuserstatus.CheckUserStatusRemoteDataSource
import net.cyritro.campusdigitaloauthidentity.model.CheckUserStatusModel

class CheckUserStatusRepositoryImpl(
    tokenManager: CyritroTokenManager,
    private val checkUserStatusRemoteDataSource: CheckUserStatusRemoteDataSource,
) : BaseRepositoryWithCheckCyritroToken(
    tokenManager = tokenManager
), CheckUserStatusRepository {

    /**
     * The when has no else branch, so ResultOf must allow only Success and Failure. A failure is
     * rebuilt rather than cast because its result type changes from the network type to the model.
     */
    override suspend fun checkUserStatus(eventId: String): Flow<ResultOf<CheckUserStatusModel>> =
        withValidToken { token ->
            when (val result = checkUserStatusRemoteDataSource.checkUserStatus(token, eventId)) {
                is ResultOf.Success -> ResultOf.Success(result.value.toModel())
                is ResultOf.Failure -> ResultOf.Failure(result.error)
            }
        }.catch {
            // catch only handles exceptions thrown upstream, in withValidToken, the data source or
            // toModel, not in the collector; a null message becomes an empty string.
            emit(ResultOf.Failure(CheckUserStatusError.Unknown(it.message.orEmpty())))
        }
}
