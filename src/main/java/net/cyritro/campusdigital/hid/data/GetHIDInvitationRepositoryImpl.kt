package net.cyritro.campusdigital.hid.data

import com.google.gson.Gson
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import kotlin.io.readText

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

import net.cyritro.campusdigital.domain.rest.HIDApi
import net.cyritro.campusdigital.hid.core.FailureFactory
import net.cyritro.campusdigital.hid.core.RequestFailure
import net.cyritro.campusdigital.hid.core.ResultOf
import net.cyritro.campusdigital.hid.core.safeCall
import net.cyritro.campusdigital.hid.data.request.GetHiDInvitationRequest
import net.cyritro.campusdigital.hid.domain.model.HIDInvitation
import net.cyritro.campusdigital.hid.domain.model.toDomain
import net.cyritro.campusdigital.hid.domain.repository.GetHIDInvitationRepository

import okhttp3.ResponseBody

class GetHIDInvitationRepositoryImpl(private val apiService: HIDApi): GetHIDInvitationRepository {
    override fun getHIDInvitation(token: String, request: GetHiDInvitationRequest): Flow<ResultOf<HIDInvitation>> = flow<ResultOf<HIDInvitation>> {
        emit(
            apiService.getHIDInvitation(token = token, hidInvitationRequest = request).safeCall(
                transform = { response -> response.toDomain() },
                errorFactory = HIDInvitationFailureFactory()
            )
        )
    }.catch { e ->
        emit(FailureFactory().handleException(e))
    }

    internal class HIDInvitationFailureFactory : FailureFactory() {
        /**
         * Builds the failure from the HTTP status code plus the code and message found under the
         * error body's result object.
         */
        override fun handleCode(code: Int, errorBody: ResponseBody?): ResultOf.Failure {
            var message = ""
            var errorCode = -1
            try {
                val json = errorBody?.charStream()?.readText()
                // With a null body nothing is parsed; an empty or result-less body throws and
                // lands in the catch. Either way the -1 code and empty message stand.
                errorBody?.let {
                    val data = Gson().fromJson(json, HIDInvitationErrorResponse::class.java)
                    message = data.result.message
                    errorCode = data.result.code
                }
            } catch (err: Exception) {
                // An unreadable error body keeps the default code and message
                ResultOf.Failure(
                    RequestFailure.ApiError(-1, "")
                )
            }
            // Example: a 400 with body {"result":{"code":12,"message":"expired"}} gives
            // createApiError(400, 12, "expired"), while a null body gives createApiError(400, -1,
            // "").
            return ResultOf.Failure(
                createApiError(code, errorCode, message)
            )
        }
    }

    /**
     * Shape of the error body: a top-level result object holding a numeric code and a message.
     */
    @JsonClass(generateAdapter = true)
    data class HIDInvitationErrorResponse(
        @Json(name = "result")
        var result: HIDInvitationErrorResult
    )
    @JsonClass(generateAdapter = true)
    data class HIDInvitationErrorResult(
        @Json(name = "code")
        var code: Int,
        @Json(name = "message")
        var message: String
    )
}
