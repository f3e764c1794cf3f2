/*
 * Revokes a token pair over the network and reports either success or a typed failure. The access
 * token goes through toBearerToken, while the refresh token is sent unchanged. Any success status
 * yields Success(true) without reading the body, so this class never produces Success(false).
 * Error statuses are read with getResponseError, mapped by HTTP code to a RevokeTokenError and
 * given the status code. Exceptions become Failure with errorCode -1.
 */
package net.cyritro.campusdigitaloauthidentity.data.source.network.revoketoken

import com.cyritro.campusdigitaluiresources.utils.DataError

import java.net.SocketTimeoutException

import net.cyritro.campusdigitaloauthidentity.data.error.RevokeTokenError
import net.cyritro.campusdigitaloauthidentity.data.repository.ResultOf
import net.cyritro.campusdigitaloauthidentity.data.repository.getResponseError
import net.cyritro.campusdigitaloauthidentity.data.rest.RevokeTokenApi
import net.cyritro.campusdigitaloauthidentity.util.toBearerToken

internal class RevokeTokenRemoteDataSourceImpl(
    private val removedTokenApi: RevokeTokenApi,

    ) : RevokeTokenRemoteDataSource {

    override suspend fun revokeToken(
        accessToken: String,
        refreshToken: String
    ): ResultOf<Boolean> {
        return try {
            // Only the access token is converted with toBearerToken. The refresh token is passed
            // as given.
            val response = removedTokenApi.revokeToken(
                accessToken.toBearerToken(),
                refreshToken
            )
            // Any 2xx status counts as revoked, whatever the body holds.
            if (response.isSuccessful) {
                ResultOf.Success(true)
            } else {
                val errorResponse = response.getResponseError()
                val errorMessage = errorResponse.errorMessage
                val errorCode = errorResponse.errorCode
                // Codes 400, 404, 408, 500 and 502 map to their own errors. For example, a 409
                // becomes Unknown with the error code and message from the body.
                val revokeTokenError: RevokeTokenError = when (response.code()) {
                    400 -> RevokeTokenError.BadRequest(
                        errorCode = errorCode,
                        body = errorMessage
                    )
                    404 -> RevokeTokenError.NotFound(
                        errorCode = errorCode,
                        body = errorMessage
                    )
                    408 -> RevokeTokenError.TimeOut(
                        errorCode = errorCode,
                        body = errorMessage
                    )
                    500 -> RevokeTokenError.InternalError(
                        statusCode = errorCode,
                        body = errorMessage
                    )
                    502 -> RevokeTokenError.BadGateway(
                        errorCode = errorCode,
                        body = errorMessage
                    )
                    else -> RevokeTokenError.Unknown(
                        errorCode = errorCode,
                        body = errorMessage
                    )
                }
                // This is assigned after the when, so the HTTP status replaces any statusCode set
                // by a constructor. For example, a 500 ends with statusCode 500.
                revokeTokenError.statusCode = response.code()
                ResultOf.Failure(error = revokeTokenError)
            }
        } catch (exception: Exception) {
            // A socket timeout gets the body "Timeout" when its message is null, and any other
            // exception gets an empty body. Both use errorCode -1 and set no statusCode here.
            val dataError: DataError = if (exception is SocketTimeoutException) {
                RevokeTokenError.TimeOut(
                    errorCode = -1,
                    body = exception.message ?: "Timeout"
                )
            } else {
                RevokeTokenError.Unknown(
                    errorCode = -1,
                    body = exception.message ?: ""
                )
            }
            ResultOf.Failure(error = dataError)
        }
    }
}
