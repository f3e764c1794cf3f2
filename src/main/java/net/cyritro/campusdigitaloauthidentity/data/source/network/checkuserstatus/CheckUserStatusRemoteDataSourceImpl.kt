/*
 * Calls the user-status endpoint and turns every outcome into a ResultOf. A 2xx with a body
 * becomes Success. A 2xx without a body, an HTTP error or a thrown exception becomes Failure
 * carrying a CheckUserStatusError. The catch never rethrows, so callers see errors only through
 * the returned value.
 */
package net.cyritro.campusdigitaloauthidentity.data.source.network.checkuserstatus

import java.net.SocketTimeoutException
import net.cyritro.campusdigitaloauthidentity.data.error.CheckUserStatusError
import net.cyritro.campusdigitaloauthidentity.data.repository.ResultOf
import net.cyritro.campusdigitaloauthidentity.data.repository.getResponseError
import net.cyritro.campusdigitaloauthidentity.data.response.CheckUserStatusResponse
import net.cyritro.campusdigitaloauthidentity.data.rest.CheckUserStatusApi
import net.cyritro.campusdigitaloauthidentity.util.toBearerToken

class CheckUserStatusRemoteDataSourceImpl(
    private val checkUserStatusApi: CheckUserStatusApi
) : CheckUserStatusRemoteDataSource {
    override suspend fun checkUserStatus(
        accessToken: String?,
        eventId: String?
    ): ResultOf<CheckUserStatusResponse> {
        return try {
            // A null token is passed on as null rather than formatted as a bearer value.
            val token = accessToken?.toBearerToken()
            val response = checkUserStatusApi.checkUserStatus(token, eventId)

            when {
                response.isSuccessful -> {
                    // Códigos 200-299: Éxito
                    val body = response.body()
                    // Success needs a non-null body, so an empty 2xx response is still returned as
                    // a failure.
                    if (body != null) {
                        ResultOf.Success(body)
                    } else {
                        ResultOf.Failure(CheckUserStatusError.Unknown("Body is null"))
                    }
                }

                else -> {
                    // Otros códigos: Errores mapeados
                    val error = response.getResponseError()
                    val errorMsg = error.errorMessage
                    val errorCode = error.errorCode

                    // Only the listed statuses get their own error types. Any other status, for
                    // example 409 or 503, falls to Unknown with the server's message and code.
                    val checkUserStatusErrorResult = when (response.code()) {
                        400 -> CheckUserStatusError.BadRequest(errorCode, errorMsg)
                        401 -> CheckUserStatusError.AccessDenied(errorCode, errorMsg)
                        403 -> CheckUserStatusError.Forbidden(errorCode, errorMsg)
                        404 -> CheckUserStatusError.NotFound(errorCode, errorMsg)
                        408 -> CheckUserStatusError.TimeOut(errorCode, errorMsg)
                        500 -> CheckUserStatusError.InternalError(errorCode, errorMsg)
                        502 -> CheckUserStatusError.BadGateway(errorCode, errorMsg)
                        else -> CheckUserStatusError.Unknown(errorMsg, errorCode)
                    }
                    // The raw HTTP status is stored on every mapped error, so even an Unknown
                    // keeps the exact code, for example 503.
                    checkUserStatusErrorResult.statusCode = response.code()
                    ResultOf.Failure(checkUserStatusErrorResult)
                }
            }
        } catch (e: Exception) {
            // A timeout becomes TimeOut with code -1 because there is no HTTP status. Any other
            // exception becomes Unknown with its message, or an empty string if it has none.
            val errorResult = when (e) {
                is SocketTimeoutException -> {
                    CheckUserStatusError.TimeOut(-1, e.message ?: "Timeout")
                }

                else -> CheckUserStatusError.Unknown(e.message ?: "")
            }
            ResultOf.Failure(errorResult)
        }
    }
}
