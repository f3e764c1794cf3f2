/*
 * Fetches the OAuth configuration with a parameterless API call and turns every outcome into a
 * ResultOf. A success status with a body yields Success. A success status without a body, any
 * error status, or any thrown exception yields Failure with a GetOauthConfigError. For error
 * statuses, the code and message are read from the error body with getResponseError, mapped to an
 * error type by HTTP status, and the status is then written onto the error.
 */
package net.cyritro.campusdigitaloauthidentity.data.source.network.oauthconfig

import com.cyritro.campusdigitaluiresources.utils.DataError

import java.net.SocketTimeoutException

import net.cyritro.campusdigitaloauthidentity.data.error.GetOauthConfigError
import net.cyritro.campusdigitaloauthidentity.data.repository.ResultOf
import net.cyritro.campusdigitaloauthidentity.data.repository.getResponseError
import net.cyritro.campusdigitaloauthidentity.data.response.GetOauthConfigResponse
import net.cyritro.campusdigitaloauthidentity.data.rest.GetOauthConfigApi

internal class GetOauthConfigRemoteDataSourceImpl(
    private val getOauthConfigApi: GetOauthConfigApi
) : GetOauthConfigRemoteDataSource {

    override suspend fun getOauthConfig(): ResultOf<GetOauthConfigResponse> {
        return try {
            val response = getOauthConfigApi.getOauthConfig()
            if (response.isSuccessful) {
                val body = response.body()
                // A null body on success is reported as Unknown with "Body is null", so Success
                // never wraps null.
                if (body != null) {
                    ResultOf.Success(body)
                } else {
                    ResultOf.Failure(
                        error = GetOauthConfigError.Unknown(
                            body = "Body is null"
                        )
                    )
                }
            } else {
                val errorResponse = response.getResponseError()
                val errorMessage = errorResponse.errorMessage
                val errorCode = errorResponse.errorCode
                // The mapped codes are 400, 408, 500 and 502. A 408 reply from the server and a
                // client-side socket timeout both become TimeOut, but only the 408 reply has
                // statusCode and an error code from the body set here.
                val getOauthConfigError: GetOauthConfigError = when (response.code()) {
                    400 -> GetOauthConfigError.BadRequest(
                        errorCode = errorCode,
                        body = errorMessage
                    )
                    408 -> GetOauthConfigError.TimeOut(
                        errorCode = errorCode,
                        body = errorMessage
                    )
                    500 -> GetOauthConfigError.InternalError(
                        errorCode = errorCode,
                        body = errorMessage
                    )
                    502 -> GetOauthConfigError.BadGateway(
                        errorCode = errorCode,
                        body = errorMessage
                    )
                    else -> GetOauthConfigError.Unknown(
                        body = errorMessage,
                        errorCode = errorCode
                    )
                }
                // This runs after the when, so every branch, including Unknown for codes such as
                // 404, records the real HTTP status.
                getOauthConfigError.statusCode = response.code()
                ResultOf.Failure(error = getOauthConfigError)
            }
        } catch (exception: Exception) {
            // A timeout with no message gets the body "Timeout", and any other exception gets an
            // empty body when its message is null. Neither case passes an errorCode.
            val dataError: DataError = if (exception is SocketTimeoutException) {
                GetOauthConfigError.TimeOut(body =  exception.message ?: "Timeout")
            } else {
                GetOauthConfigError.Unknown(body = exception.message ?: "")
            }
            ResultOf.Failure(error = dataError)
        }
    }
}
