/*
 * Contract for asking the remote service to create a sync event for one entity, using an access
 * token, with the outcome wrapped in ResultOf.
 */
package net.cyritro.campusdigitaloauthidentity.data.source.network.createsyncevent

import net.cyritro.campusdigitaloauthidentity.data.repository.ResultOf
import net.cyritro.campusdigitaloauthidentity.data.response.CreateSyncEventResponse

interface CreateSyncEventRemoteDataSource {
    suspend fun createSyncEvent(
        accessToken: String,
        entityId: String
    ): ResultOf<CreateSyncEventResponse>
}
