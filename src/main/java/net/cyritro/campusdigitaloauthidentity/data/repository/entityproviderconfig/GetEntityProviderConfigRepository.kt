/*
 * Contract for reading the locally held entity provider configuration and for fetching and storing
 * it for a given entity id.
 */
package net.cyritro.campusdigitaloauthidentity.data.repository.entityproviderconfig

import kotlinx.coroutines.flow.Flow

import net.cyritro.campusdigitaloauthidentity.data.repository.ResultOf
import net.cyritro.campusdigitaloauthidentity.model.EntityProviderConfigModel

interface GetEntityProviderConfigRepository {

	/**
	 * Nullable, so callers must handle having no configuration.
	 */
	fun getEntityProviderConfig(): EntityProviderConfigModel?

	suspend fun saveEntityProviderConfig(entityId: String): Flow<ResultOf<EntityProviderConfigModel>>
}
