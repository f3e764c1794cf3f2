/*
 * Requests an entity token with the given token and turns every outcome into a ResultOf, so no
 * exception escapes the method. The token goes through toBearerToken before the API call. A
 * success status with a body becomes Success. A success status with no body, any error status, or
 * any thrown exception becomes Failure with a GetEntityTokenError. For error statuses, the error
 * code and message are read from the error body with getResponseError and mapped to an error type
 * by HTTP status, and that status is then stored on the error.
 */
package net.cyritro.campusdigitaloauthidentity.data.source.network.entitytoken

import com.cyritro.campusdigitaluiresources.utils.DataError

import java.net.SocketTimeoutException

import net.cyritro.campusdigitaloauthidentity.data.error.GetEntityTokenError
import net.cyritro.campusdigitaloauthidentity.data.repository.ResultOf
import net.cyritro.campusdigitaloauthidentity.data.repository.getResponseError
import net.cyritro.campusdigitaloauthidentity.data.response.GetEntityTokenResponse
import net.cyritro.campusdigitaloauthidentity.data.rest.GetEntityTokenApi
import net.cyritro.campusdigitaloauthidentity.util.toBearerToken

internal class GetEntityTokenRemoteDataSourceImpl(
    private val getEntityTokenApi: GetEntityTokenApi,
) : GetEntityTokenRemoteDataSource {

    override suspend fun getEntityToken(cyritroToken: String): ResultOf<GetEntityTokenResponse> {
        return try {
            // The token is converted with toBearerToken here rather than by the caller.
            val response = getEntityTokenApi.getEntityToken(cyritroToken.toBearerToken())
            if (response.isSuccessful) {
                val body = response.body()
                // A success status with an empty body is still reported as Failure (Unknown, "Body
                // is null"), so Success always carries a non-null body.
                if (body != null) {
                    ResultOf.Success(body)
                } else {
                    ResultOf.Failure(
                        error = GetEntityTokenError.Unknown(
                            body = "Body is null"
                        )
                    )
                }

            } else {
                val errorResponse = response.getResponseError()
                val errorMessage = errorResponse.errorMessage
                val errorCode = errorResponse.errorCode
                // Only 400, 401, 403, 500 and 502 get their own error types. For example, a 404
                // falls to Unknown, which keeps the error code and message from the body.
                val getEntityTokenError: GetEntityTokenError = when (response.code()) {
                    400 -> GetEntityTokenError.BadRequest(
                        errorCode = errorCode,
                        body = errorMessage
                    )
                    401 -> GetEntityTokenError.InvalidToken(
                        errorCode = errorCode,
                        body = errorMessage
                    )
                    403 -> GetEntityTokenError.ForbiddenResource(
                        errorCode = errorCode,
                        body = errorMessage
                    )
                    500 -> GetEntityTokenError.ErrorOccurred(
                        errorCode = errorCode,
                        body = errorMessage
                    )
                    502 -> GetEntityTokenError.BadGetWay(
                        errorCode = errorCode,
                        body = errorMessage
                    )
                    else -> GetEntityTokenError.Unknown(
                        body = errorMessage,
                        errorCode = errorCode
                    )
                }
                // The HTTP status is set after construction because the when branches pass only
                // errorCode and body. For example, a 403 ends as ForbiddenResource with statusCode
                // 403.
                getEntityTokenError.statusCode = response.code()
                ResultOf.Failure(
                    error = getEntityTokenError
                )
            }
        } catch (exception: Exception) {
            // Exceptions never get an HTTP status here. A socket timeout becomes TimeOut with
            // errorCode -1, and anything else becomes Unknown. A null message becomes an empty
            // body.
            val dataError: DataError = if (exception is SocketTimeoutException) {
                GetEntityTokenError.TimeOut(
                    errorCode = -1,
                    body = exception.message ?: ""
                )
            } else {
                GetEntityTokenError.Unknown(
                    body = exception.message ?: ""
                )
            }
            ResultOf.Failure(
                error = dataError
            )
        }
    }
}
