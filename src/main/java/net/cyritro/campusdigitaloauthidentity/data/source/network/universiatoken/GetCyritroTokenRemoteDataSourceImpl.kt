/*
 * Calls the token API to exchange a refresh token for a new token. Every outcome is folded into a
 * ResultOf, so exceptions raised by the call come back as failures instead of propagating. Success
 * needs a successful response that also has a body. HTTP errors, empty bodies, timeouts and other
 * exceptions each map to their own GetCyritroTokenError.
 */
package net.cyritro.campusdigitaloauthidentity.data.source.network.universiatoken

import java.net.SocketTimeoutException

import net.cyritro.campusdigitaloauthidentity.data.error.GetOauthConfigError
import net.cyritro.campusdigitaloauthidentity.data.error.GetCyritroTokenError
import net.cyritro.campusdigitaloauthidentity.data.repository.ResultOf
import net.cyritro.campusdigitaloauthidentity.data.response.GetCyritroTokenResponse
import net.cyritro.campusdigitaloauthidentity.data.rest.GetCyritroTokenApi
import net.cyritro.campusdigitaloauthidentity.model.GetCyritroTokenFormModel

class GetCyritroTokenRemoteDataSourceImpl(
    private val getCyritroTokenApi: GetCyritroTokenApi,
) : GetCyritroTokenRemoteDataSource {

    override suspend fun refreshToken(getRefreshCyritroTokenFormModel: GetCyritroTokenFormModel): ResultOf<GetCyritroTokenResponse> {
        return try {
            // Arguments are passed by position, so their order must match the parameters of
            // GetCyritroTokenApi.refreshToken.
            val response = getCyritroTokenApi.refreshToken(
                getRefreshCyritroTokenFormModel.urlTokenEndpointUri,
                getRefreshCyritroTokenFormModel.grantType,
                getRefreshCyritroTokenFormModel.clientId,
                getRefreshCyritroTokenFormModel.clientSecret,
                getRefreshCyritroTokenFormModel.refreshToken
            )
            if (response.isSuccessful) {
                // A successful response with a null body is still reported as a failure, and it
                // carries the HTTP code.
                response.body()?.let {
                    ResultOf.Success(it)
                } ?: ResultOf.Failure(
                    error = GetCyritroTokenError.Unknown(response.code(), "Body is null")
                )
            } else {
                // Unsuccessful responses become a RenewTokenError holding the code and the HTTP
                // status message, not the error body.
                ResultOf.Failure(
                    GetCyritroTokenError.RenewTokenError(
                        errorCode = response.code(),
                        body = response.message()
                    ).apply {
                        // statusCode is assigned after construction, so the error also exposes the
                        // HTTP code through that property.
                        this.statusCode = response.code()
                    }
                )
            }
        } catch (e: Exception) {
            // An exception has no HTTP response, so -1 stands in as the code for both timeouts and
            // any other failure.
            ResultOf.Failure(
                when (e) {
                    is SocketTimeoutException -> {
                        GetCyritroTokenError.TimeOut(-1, e.message ?: "Timeout")
                    }

                    else -> {
                        GetCyritroTokenError.Unknown(-1, e.message.orEmpty())
                    }
                }
            )
        }
    }

}
