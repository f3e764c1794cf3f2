/*
 * Creates a sync event for an entity by calling the remote data source with the token that
 * withValidToken passes to its block. The data field of a successful response is mapped to
 * CreateSyncEventModel, and any upstream exception becomes an Unknown failure.
 */
package net.cyritro.campusdigitaloauthidentity.data.repository.createsyncevent

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import net.cyritro.campusdigitaloauthidentity.data.error.CreateSyncEventError
import net.cyritro.campusdigitaloauthidentity.data.mapper.toCreateSyncEventModel
import net.cyritro.campusdigitaloauthidentity.data.repository.BaseRepositoryWithCheckCyritroToken
import net.cyritro.campusdigitaloauthidentity.data.repository.ResultOf
import net.cyritro.campusdigitaloauthidentity.data.repository.tokenmanager.CyritroTokenManager
import net.cyritro.campusdigitaloauthidentity.data.source.network.createsyncevent.CreateSyncEventRemoteDataSource
import net.cyritro.campusdigitaloauthidentity.model.CreateSyncEventModel

class CreateSyncEventRepositoryImpl(
    tokenManager: CyritroTokenManager,
    private val createSyncEventRemoteDataSource: CreateSyncEventRemoteDataSource,
) : BaseRepositoryWithCheckCyritroToken(tokenManager), CreateSyncEventRepository {

    /**
     * Unlike the status check, a success here maps only the response's data field. Failures are
     * rewrapped so their error survives the change of result type.
     */
    override suspend fun createSyncEvent(entityId: String): Flow<ResultOf<CreateSyncEventModel>> =
        withValidToken { token ->
            when (val result = createSyncEventRemoteDataSource.createSyncEvent(token, entityId)) {
                is ResultOf.Success -> ResultOf.Success(result.value.data.toCreateSyncEventModel())
                is ResultOf.Failure -> ResultOf.Failure(result.error)
            }
        }.catch {
            // Exceptions from the token step, the network call or the mapping are emitted as a
            // failure instead of ending the flow; a null message becomes empty.
            emit(ResultOf.Failure(CreateSyncEventError.Unknown(it.message.orEmpty())))
        }
}
