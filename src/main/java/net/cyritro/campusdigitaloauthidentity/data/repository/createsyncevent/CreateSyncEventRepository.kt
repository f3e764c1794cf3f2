/*
 * Declares how callers create a sync event for one entity id, receiving the outcome as a flow of
 * results.
 */
package net.cyritro.campusdigitaloauthidentity.data.repository.createsyncevent

import kotlinx.coroutines.flow.Flow
import net.cyritro.campusdigitaloauthidentity.data.repository.ResultOf
import net.cyritro.campusdigitaloauthidentity.model.CreateSyncEventModel

interface CreateSyncEventRepository {
    suspend fun createSyncEvent(entityId: String): Flow<ResultOf<CreateSyncEventModel>>
}
