/*
 * Sends a user's benefits update request and reports the server's reply to a Listener. Unlike the
 * other endpoints, success hands over the whole response object rather than a nested data field.
 * The API is kept in a private var set from the constructor, and the token is prefixed with
 * "Bearer ". The call is then enqueued, and the Callback maps HTTP errors to this endpoint's error
 * subtypes, while transport failures become Unknown with code -1.
 */
package net.cyritro.campusdigitalservices.domain.endpoint

import net.cyritro.campusdigitalservices.data.request.UpdateUserSantanderBenefitsRequest
import net.cyritro.campusdigitalservices.data.response.user.UpdateUserSantanderBenefitsResponse
import net.cyritro.campusdigitalservices.domain.error.UpdateUserSantanderBenefitsError
import net.cyritro.campusdigitalservices.domain.rest.UpdateUserSantanderBenefitsAPI
import net.cyritro.campusdigitalservices.domain.utils.getResponseError
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UpdateUserSantanderBenefitsEndpoint(updateUserSantanderBenefitsAPI: UpdateUserSantanderBenefitsAPI?) {

    interface Listener {
        fun onUpdateUserSantanderBenefitsSuccess(userResponse: UpdateUserSantanderBenefitsResponse)
        fun onUpdateUserSantanderBenefitsFailure(error: UpdateUserSantanderBenefitsError)
    }

    /**
     * This is private, so only this class can change it. When it is null, the update method sends
     * nothing and calls no listener method.
     */
    private var api = updateUserSantanderBenefitsAPI

    /**
     * The request is passed to the API alongside the prefixed token, so the token itself must omit
     * "Bearer ".
     */
    fun updateUserSantanderBenefits(token: String, request: UpdateUserSantanderBenefitsRequest, listener: Listener){
        val call = api?.updateUserSantanderBenefits(BEARER + token, request)
        call?.enqueue(object : Callback<UpdateUserSantanderBenefitsResponse> {

            override fun onResponse(call: Call<UpdateUserSantanderBenefitsResponse>, response: Response<UpdateUserSantanderBenefitsResponse>) {
                if (response.isSuccessful) {
                    response.body()?.let {
                        // The full response body goes to the listener. A 2xx reply with no body
                        // triggers neither callback.
                        listener.onUpdateUserSantanderBenefitsSuccess(it)
                    }
                } else {
                    val retrofitResponseError = response.getResponseError()
                    val errorMessage = retrofitResponseError.errorMessage
                    val errorCode = retrofitResponseError.errorCode

                    // This mapping is the widest of the four: 400, 401, 403, 404, 500 and 502 each
                    // get a subtype. For example, 403 yields Forbidden, while 503 falls to
                    // Unknown.
                    when (response.code()) {
                        400 -> listener.onUpdateUserSantanderBenefitsFailure(UpdateUserSantanderBenefitsError.BadRequest(errorCode, errorMessage))
                        401 -> listener.onUpdateUserSantanderBenefitsFailure(UpdateUserSantanderBenefitsError.AccessDenied(errorCode, errorMessage))
                        403 -> listener.onUpdateUserSantanderBenefitsFailure(UpdateUserSantanderBenefitsError.Forbidden(errorCode, errorMessage))
                        404 -> listener.onUpdateUserSantanderBenefitsFailure(UpdateUserSantanderBenefitsError.NotFound(errorCode, errorMessage))
                        500 -> listener.onUpdateUserSantanderBenefitsFailure(UpdateUserSantanderBenefitsError.InternalError(errorCode, errorMessage))
                        502 -> listener.onUpdateUserSantanderBenefitsFailure(UpdateUserSantanderBenefitsError.BadGateway(errorCode, errorMessage))
                        else -> listener.onUpdateUserSantanderBenefitsFailure(UpdateUserSantanderBenefitsError.Unknown(errorCode, errorMessage))
                    }
                }
            }

            override fun onFailure(call: Call<UpdateUserSantanderBenefitsResponse>, t: Throwable) {
                // No HTTP status exists here, so the code is -1 and the message is the throwable's
                // toString.
                listener.onUpdateUserSantanderBenefitsFailure(UpdateUserSantanderBenefitsError.Unknown(-1, t.toString()))
            }
        })
    }

    companion object {
        private const val BEARER = "Bearer "
    }

}
