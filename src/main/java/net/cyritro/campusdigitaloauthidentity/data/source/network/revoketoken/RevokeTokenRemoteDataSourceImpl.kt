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
            // Only the access token is converted to bearer form; the refresh token is sent
            // unchanged.
            val response = removedTokenApi.revokeToken(
                accessToken.toBearerToken(),
                refreshToken
            )
            // Any successful status counts as revoked. The body is never read, so Success always
            // carries true.
            if (response.isSuccessful) {
                ResultOf.Success(true)
            } else {
                val errorResponse = getResponseError(response)
                val errorMessage = errorResponse.errorMessage
                val errorCode = errorResponse.errorCode
                val revokeTokenError: RevokeTokenError = when (response.code()) {
                    400 -> RevokeTokenError.BadRequest(
                        code = errorCode,
                        message = errorMessage
                    )
                    // 404 has its own NotFound type here; the other two sources send it to
                    // Unknown.
                    404 -> RevokeTokenError.NotFound(
                        code = errorCode,
                        message = errorMessage
                    )
                    408 -> RevokeTokenError.TimeOut(
                        code = errorCode,
                        message = errorMessage
                    )
                    500 -> RevokeTokenError.InternalError(
                        code = errorCode,
                        message = errorMessage
                    )
                    502 -> RevokeTokenError.BadGateway(
                        code = errorCode,
                        message = errorMessage
                    )
                    else -> RevokeTokenError.Unknown(
                        code = errorCode,
                        message = errorMessage
                    )
                }
                // Set after the when so every branch, including Unknown, carries the HTTP status
                // beside the errorCode read from the error body.
                revokeTokenError.statusCode = response.code()
                ResultOf.Failure(failure = revokeTokenError)
            }
        } catch (exception: Exception) {
            // Both exception branches use code -1 because there is no HTTP response. A null
            // message becomes "Timeout" for timeouts and an empty string otherwise.
            val dataError: DataError = if (exception is SocketTimeoutException) {
                RevokeTokenError.TimeOut(
                    code = -1,
                    message = exception.message ?: "Timeout"
                )
            } else {
                RevokeTokenError.Unknown(
                    code = -1,
                    message = exception.message ?: ""
                )
            }
            ResultOf.Failure(failure = dataError)
        }
    }
}
