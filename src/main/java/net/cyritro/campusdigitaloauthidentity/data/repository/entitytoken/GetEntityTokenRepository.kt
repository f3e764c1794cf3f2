/*
 * Contract for obtaining an entity token as a flow of success or failure results.
 */
package net.cyritro.campusdigitaloauthidentity.data.repository.entitytoken

import kotlinx.coroutines.flow.Flow

import net.cyritro.campusdigitaloauthidentity.data.repository.ResultOf
import net.cyritro.campusdigitaloauthidentity.model.EntityTokenModel

interface GetEntityTokenRepository {

	suspend fun getEntityToken(): Flow<ResultOf<EntityTokenModel>>
}
