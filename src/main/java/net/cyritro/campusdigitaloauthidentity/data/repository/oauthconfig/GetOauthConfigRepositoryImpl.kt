/*
 * Fetches the OAuth config from the remote data source, maps it to the app model, stores it in
 * shared preferences and reports the outcome through a flow, while getOauthConfig reads the stored
 * copy back synchronously. Fetch failures are passed through, and exceptions become an unknown
 * error.
 */
package net.cyritro.campusdigitaloauthidentity.data.repository.oauthconfig

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

import net.cyritro.campusdigitaloauthidentity.data.error.GetOauthConfigError
import net.cyritro.campusdigitaloauthidentity.data.mapper.mapDataToOauthConfigModel
import net.cyritro.campusdigitaloauthidentity.data.repository.ResultOf
import net.cyritro.campusdigitaloauthidentity.data.source.local.oauthconfig.OauthConfigSharedPref
import net.cyritro.campusdigitaloauthidentity.data.source.network.oauthconfig.GetOauthConfigRemoteDataSource
import net.cyritro.campusdigitaloauthidentity.model.OauthConfigModel

class GetOauthConfigRepositoryImpl (
    private val getOauthConfigRemoteDataSource: GetOauthConfigRemoteDataSource,
    private val oauthConfigSharedPref: OauthConfigSharedPref
) : GetOauthConfigRepository {

    /**
     * The flow is cold, so each collection fetches and saves again.
     */
    override suspend fun saveOauthConfig(): Flow<ResultOf<OauthConfigModel>> = flow {
        val result = getOauthConfigRemoteDataSource.getOauthConfig()
        if (result is ResultOf.Success) {
            val dataModel = result.value.data.mapDataToOauthConfigModel()
            // Saving happens before the emit, so a collector that sees Success can read the new
            // value through getOauthConfig.
            oauthConfigSharedPref.saveOauthConfig(dataModel)
            emit(ResultOf.Success(dataModel))
        } else if (result is ResultOf.Failure) {
            emit(ResultOf.Failure(result.error))
        }
    }.catch {
        // The catch covers exceptions from fetching, mapping or saving. A null message becomes an
        // empty string.
        val error = GetOauthConfigError.Unknown(it.message ?: "")
        emit(ResultOf.Failure(error))
    }

    override fun getOauthConfig(): OauthConfigModel? {
        return oauthConfigSharedPref.getOauthConfig()
    }
}
