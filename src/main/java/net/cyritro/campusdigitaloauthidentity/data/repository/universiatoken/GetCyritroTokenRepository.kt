/*
 * Declares a suspend call that takes OAuth configuration and a refresh token and returns a flow of
 * ResultOf values wrapping GetCyritroTokenModel.
 */
package net.cyritro.campusdigitaloauthidentity.data.repository.universiatoken

import kotlinx.coroutines.flow.Flow

import net.cyritro.campusdigitaloauthidentity.data.repository.ResultOf
import net.cyritro.campusdigitaloauthidentity.model.GetCyritroTokenModel
import net.cyritro.campusdigitaloauthidentity.model.OauthConfigModel

interface GetCyritroTokenRepository {
    suspend fun getCyritroToken(
        model: OauthConfigModel,
        refreshToken: String
    ): Flow<ResultOf<GetCyritroTokenModel>>
}
