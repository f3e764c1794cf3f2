/*
 * Contract for fetching the provider configuration of one entity, with no access token, with the
 * outcome wrapped in ResultOf.
 */
package net.cyritro.campusdigitaloauthidentity.data.source.network.entityproviderconfig

import net.cyritro.campusdigitaloauthidentity.data.repository.ResultOf
import net.cyritro.campusdigitaloauthidentity.data.response.GetEntityProviderConfigResponse

interface GetEntityProviderConfigRemoteDataSource {
    suspend fun getEntityProviderConfig(
        entityId: String
    ): ResultOf<GetEntityProviderConfigResponse>
}
