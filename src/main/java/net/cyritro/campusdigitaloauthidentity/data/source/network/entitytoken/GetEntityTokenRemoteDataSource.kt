/*
 * Declares a suspending call that requests an entity token with a given token and returns the
 * response or a failure wrapped in ResultOf.
 */
package net.cyritro.campusdigitaloauthidentity.data.source.network.entitytoken

import net.cyritro.campusdigitaloauthidentity.data.repository.ResultOf
import net.cyritro.campusdigitaloauthidentity.data.response.GetEntityTokenResponse

/**
 * Get Entity Token Remote Data source
 *
 */
interface GetEntityTokenRemoteDataSource {

    suspend fun getEntityToken(cyritroToken: String): ResultOf<GetEntityTokenResponse>

}
