/*
 * Turns one call to CreateSyncEventApi into a ResultOf, so callers get either the response body or
 * a typed CreateSyncEventError instead of an exception. The access token passes through
 * toBearerToken before the call. A successful reply yields Success with its body. A failed reply
 * is mapped by its HTTP status to an error type that carries the code and message from
 * getResponseError. Exceptions thrown during the call are caught and mapped as well.
 */
package net.cyritro.campusdigitaloauthidentity.data.source.network.createsyncevent

import java.net.SocketTimeoutException

import net.cyritro.campusdigitaloauthidentity.data.error.CreateSyncEventError
import net.cyritro.campusdigitaloauthidentity.data.repository.ResultOf
import net.cyritro.campusdigitaloauthidentity.data.repository.getResponseError
import net.cyritro.campusdigitaloauthidentity.data.response.CreateSyncEventResponse
import net.cyritro.campusdigitaloauthidentity.data.rest.CreateSyncEventApi
import net.cyritro.campusdigitaloauthidentity.util.toBearerToken

class CreateSyncEventRemoteDataSourceImpl(
    private val createSyncEventApi: CreateSyncEventApi
): CreateSyncEventRemoteDataSource {
    override suspend fun createSyncEvent(
        accessToken: String,
        entityId: String
    ): ResultOf<CreateSyncEventResponse> = try {
        val response = createSyncEventApi.createSyncEvent(accessToken.toBearerToken(), entityId)

        // A success status with no body still counts as a failure, reported as Unknown with no
        // statusCode set.
        if(response.isSuccessful) {
            response.body()?.let { responseBody ->
                ResultOf.Success(responseBody)
            } ?: ResultOf.Failure(CreateSyncEventError.Unknown("Body is null"))
        } else {
            val errorResponse = response.getResponseError()

            val errorMessage = errorResponse.errorMessage
            val errorCode = errorResponse.errorCode

            // Only the listed statuses get their own error type, so any other status, such as 404
            // or 503, becomes Unknown.
            val error = when (response.code()) {
                401 -> CreateSyncEventError.AccessDenied(errorCode, errorMessage)
                403 -> CreateSyncEventError.Forbidden(errorCode, errorMessage)
                400 -> CreateSyncEventError.BadRequest(errorCode, errorMessage)
                408 -> CreateSyncEventError.TimeOut(errorCode, errorMessage)
                500 -> CreateSyncEventError.InternalError(errorCode, errorMessage)
                502 -> CreateSyncEventError.BadGateway(errorCode, errorMessage)
                else -> CreateSyncEventError.Unknown(errorMessage, errorCode)
            }

            // Every status-based failure keeps the raw HTTP code; a 502, for example, stays
            // readable on the BadGateway error.
            error.statusCode = response.code()

            ResultOf.Failure(error)
        }
    } catch (e: Exception) {
        // A socket timeout becomes TimeOut with errorCode -1, and any other exception becomes
        // Unknown with its message or an empty string; statusCode is left unset on this path.
        val error = when (e) {
            is SocketTimeoutException -> CreateSyncEventError.TimeOut(
                errorCode = -1,
                body = e.message ?: "Timeout"
            )
            else -> CreateSyncEventError.Unknown(e.message ?: "")
        }
        ResultOf.Failure(error)
    }
}
