/*
 * Declares the contract for refreshing a Cyritro token from a form model, with the outcome wrapped
 * in ResultOf instead of thrown.
 */
package net.cyritro.campusdigitaloauthidentity.data.source.network.universiatoken

import net.cyritro.campusdigitaloauthidentity.data.repository.ResultOf
import net.cyritro.campusdigitaloauthidentity.data.response.GetCyritroTokenResponse
import net.cyritro.campusdigitaloauthidentity.model.GetCyritroTokenFormModel

interface GetCyritroTokenRemoteDataSource {

    suspend fun refreshToken(getRefreshCyritroTokenFormModel: GetCyritroTokenFormModel): ResultOf<GetCyritroTokenResponse>

}
