/*
 * Gets an entity token by running a block inside the inherited withValidToken, which supplies a
 * token and returns the flow. The block passes that token to the remote source and maps the
 * result. Remote failures keep their error, and thrown exceptions become an Unknown error.
 */
package net.cyritro.campusdigitaloauthidentity.data.repository.entitytoken

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch

import net.cyritro.campusdigitaloauthidentity.data.error.GetEntityTokenError
import net.cyritro.campusdigitaloauthidentity.data.mapper.toEntityTokenModel
import net.cyritro.campusdigitaloauthidentity.data.repository.BaseRepositoryWithCheckCyritroToken
import net.cyritro.campusdigitaloauthidentity.data.repository.ResultOf
import net.cyritro.campusdigitaloauthidentity.data.repository.tokenmanager.CyritroTokenManager
import net.cyritro.campusdigitaloauthidentity.data.source.network.entitytoken.GetEntityTokenRemoteDataSource
import net.cyritro.campusdigitaloauthidentity.model.EntityTokenModel

class GetEntityTokenRepositoryImpl(
	tokenManager: CyritroTokenManager,
	private val getEntityTokenRemoteDataSource: GetEntityTokenRemoteDataSource
) : BaseRepositoryWithCheckCyritroToken(tokenManager), GetEntityTokenRepository {

	override suspend fun getEntityToken(): Flow<ResultOf<EntityTokenModel>> {
		// A failure is rebuilt from its error because the remote result carries a different value
		// type than ResultOf<EntityTokenModel>.
		return withValidToken { token ->
			when (val result = getEntityTokenRemoteDataSource.getEntityToken(token)) {
				is ResultOf.Success -> ResultOf.Success(result.value.toEntityTokenModel())
				is ResultOf.Failure -> ResultOf.Failure(result.error)
			}
		}
			.catch {
				emit(
					ResultOf.Failure(
						GetEntityTokenError.Unknown(
							body = it.message.orEmpty()
						)
					)
				)
			}
	}
}
