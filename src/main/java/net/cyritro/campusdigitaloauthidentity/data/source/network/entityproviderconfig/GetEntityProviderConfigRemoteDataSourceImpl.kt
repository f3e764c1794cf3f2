/*
 * Fetches an entity's provider configuration through GetEntityProviderConfigApi without an access
 * token and wraps the outcome in ResultOf. A successful reply with a body becomes Success. A
 * missing body or a failed status becomes a GetEntityProviderConfigError. For a failed status, the
 * error type is chosen by status, and the code and message come from getResponseError. Exceptions
 * from the call are caught rather than propagated.
 */
package net.cyritro.campusdigitaloauthidentity.data.source.network.entityproviderconfig

import java.net.SocketTimeoutException

import net.cyritro.campusdigitaloauthidentity.data.error.GetEntityProviderConfigError
import net.cyritro.campusdigitaloauthidentity.data.repository.ResultOf
import net.cyritro.campusdigitaloauthidentity.data.repository.getResponseError
import net.cyritro.campusdigitaloauthidentity.data.response.GetEntityProviderConfigResponse
import net.cyritro.campusdigitaloauthidentity.data.rest.GetEntityProviderConfigApi

class GetEntityProviderConfigRemoteDataSourceImpl(
    private val getEntityProviderConfigApi: GetEntityProviderConfigApi
): GetEntityProviderConfigRemoteDataSource {
    override suspend fun getEntityProviderConfig(
        entityId: String
    ): ResultOf<GetEntityProviderConfigResponse> = try {
        val response = getEntityProviderConfigApi.getEntityProviderConfig(entityId)

        // An empty body on a success status is reported as Unknown and gets no statusCode.
        if(response.isSuccessful) {
            response.body()?.let { responseBody ->
                ResultOf.Success(responseBody)
            } ?: ResultOf.Failure(GetEntityProviderConfigError.Unknown("Body is null"))
        } else {
            val errorResponse = response.getResponseError()

            val errorMessage = errorResponse.errorMessage
            val errorCode = errorResponse.errorCode

            // This mapping covers only 400, 404, 500 and 502, so a 401 or 408 here falls through
            // to Unknown, unlike the sync event source.
            val error = when (response.code()) {
                400 -> GetEntityProviderConfigError.BadRequest(errorCode, errorMessage)
                404 -> GetEntityProviderConfigError.NotFound(errorCode, errorMessage)
                500 -> GetEntityProviderConfigError.InternalError(errorCode, errorMessage)
                502 -> GetEntityProviderConfigError.BadGateway(errorCode, errorMessage)
                else -> GetEntityProviderConfigError.Unknown(errorMessage, errorCode)
            }

            // Every status-based failure keeps the raw HTTP code, whichever error type was picked.
            error.statusCode = response.code()

            ResultOf.Failure(error)
        }
    } catch (e: Exception) {
        // TimeOut is built here without an errorCode, and neither branch sets statusCode.
        val error = when (e) {
            is SocketTimeoutException -> GetEntityProviderConfigError.TimeOut(
                body = e.message ?: "Timeout"
            )
            else -> GetEntityProviderConfigError.Unknown(e.message ?: "")
        }
        ResultOf.Failure(error)
    }
}
