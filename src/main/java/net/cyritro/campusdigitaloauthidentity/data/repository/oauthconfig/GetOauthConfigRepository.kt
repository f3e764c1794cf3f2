package net.cyritro.campusdigitaloauthidentity.data.repository.oauthconfig

import kotlinx.coroutines.flow.Flow

import net.cyritro.campusdigitaloauthidentity.data.repository.ResultOf
import net.cyritro.campusdigitaloauthidentity.model.OauthConfigModel

/**
 * Splits fetching the config from the network, which also stores it, from a plain synchronous read
 * of the stored copy.
 */
interface GetOauthConfigRepository {
    /**
     * @return a flow with the result of the operation could be success or failure
     * on success it holds the oauth config that was fetched and stored
     */
    suspend fun saveOauthConfig() : Flow<ResultOf<OauthConfigModel>>
    /**
     * This method is called to get the oauth config
     */
    fun getOauthConfig(): OauthConfigModel?
}
