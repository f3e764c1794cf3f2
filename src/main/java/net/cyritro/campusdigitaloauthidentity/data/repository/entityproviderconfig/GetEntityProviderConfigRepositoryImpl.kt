/*
 * Fetches an entity's provider configuration from the remote source, maps it to a model and saves
 * it locally, reporting the outcome through a flow. Reads use only the local copy.
 */
package net.cyritro.campusdigitaloauthidentity.data.repository.entityproviderconfig

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

import net.cyritro.campusdigitaloauthidentity.data.error.GetEntityProviderConfigError
import net.cyritro.campusdigitaloauthidentity.data.mapper.toEntityProviderConfigModel
import net.cyritro.campusdigitaloauthidentity.data.repository.ResultOf
import net.cyritro.campusdigitaloauthidentity.data.source.local.entityproviderconfig.EntityProviderConfigSharedPref
import net.cyritro.campusdigitaloauthidentity.data.source.network.entityproviderconfig.GetEntityProviderConfigRemoteDataSource
import net.cyritro.campusdigitaloauthidentity.model.EntityProviderConfigModel

class GetEntityProviderConfigRepositoryImpl(
	private val getEntityProviderConfigRemoteDataSource: GetEntityProviderConfigRemoteDataSource,
	private val entityProviderConfigSharedPref: EntityProviderConfigSharedPref,
) : GetEntityProviderConfigRepository {

	override suspend fun saveEntityProviderConfig(entityId: String): Flow<ResultOf<EntityProviderConfigModel>> {
		return flow {
			// The remote call runs only when the returned flow is collected, not when this method
			// is called.
			when (val result = getEntityProviderConfigRemoteDataSource.getEntityProviderConfig(entityId)) {
				is ResultOf.Success -> {
					val model = result.value.data.toEntityProviderConfigModel()
					// Saving comes before emitting, so a collector sees Success only after the
					// model is stored.
					entityProviderConfigSharedPref.saveEntityProviderConfig(model)
					emit(ResultOf.Success(model))
				}

				is ResultOf.Failure -> emit(ResultOf.Failure(result.error))
			}
		}.catch {
			emit(
				ResultOf.Failure(
					GetEntityProviderConfigError.Unknown(
						body = it.message.orEmpty()
					)
				)
			)
		}
	}

	/**
	 * Reads only local storage and makes no network call.
	 */
	override fun getEntityProviderConfig(): EntityProviderConfigModel? {
		return entityProviderConfigSharedPref.getEntityProviderConfig()
	}
}
