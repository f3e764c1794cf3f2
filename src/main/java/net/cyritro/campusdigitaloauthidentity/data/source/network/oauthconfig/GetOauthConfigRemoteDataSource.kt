/*
 * Declares a suspending call that fetches the OAuth configuration and returns the response or a
 * failure wrapped in ResultOf.
 */
package net.cyritro.campusdigitaloauthidentity.data.source.network.oauthconfig

import net.cyritro.campusdigitaloauthidentity.data.repository.ResultOf
import net.cyritro.campusdigitaloauthidentity.data.response.GetOauthConfigResponse

/**
 * Get OAuth Config Remote Data source
 *
 */
interface GetOauthConfigRemoteDataSource {

    suspend fun getOauthConfig(): ResultOf<GetOauthConfigResponse>
}
