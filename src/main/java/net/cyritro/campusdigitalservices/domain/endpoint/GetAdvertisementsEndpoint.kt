/*
 * Fetches the advertisement list with a bearer token and hands the parsed
 * GetAdvertisementsResponse to a listener. getAdvertisements enqueues the Retrofit call. A
 * successful reply with a body goes to onGetAdvertisementsSuccess, and an error reply or a
 * transport failure becomes a GetBannersListError chosen by HTTP status.
 */
package net.cyritro.campusdigitalservices.domain.endpoint

import net.cyritro.campusdigitalservices.data.response.advertisements.GetAdvertisementsResponse
import net.cyritro.campusdigitalservices.domain.error.GetBannersListError
import net.cyritro.campusdigitalservices.domain.rest.GetAdvertisementsAPI
import net.cyritro.campusdigitalservices.domain.utils.getResponseError

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GetAdvertisementsEndpoint(getAdvertisementsAPI: GetAdvertisementsAPI) {
    /**
     * Nullable; when it is null, getAdvertisements does nothing and no callback follows.
     */
    private var api: GetAdvertisementsAPI? = getAdvertisementsAPI

    fun getAdvertisements(token: String, listener: Listener) {
        api?.let { api ->
            val response = api.getAdvertisements(BEARER + token)
            response?.enqueue(object : Callback<GetAdvertisementsResponse> {
                override fun onResponse(call: Call<GetAdvertisementsResponse>, response: Response<GetAdvertisementsResponse>) {
                    if (response.isSuccessful) {
                        // A successful response with a null body calls neither listener method, so
                        // the caller hears nothing in that case.
                        response.body()?.let { listener.onGetAdvertisementsSuccess(it) }
                    } else {
                        val responseError = response.getResponseError()
                        val message = responseError.errorMessage
                        // Only 401, 500 and 502 have their own types. For example, a 404 reply
                        // lands in Unknown with the parsed errorCode and message.
                        when(response.code()) {
                            401 -> listener.onGetAdvertisementsFailure(GetBannersListError.AccessDenied(responseError.errorCode, message))
                            500 ->listener.onGetAdvertisementsFailure(GetBannersListError.InternalError(responseError.errorCode, message))
                            502 -> listener.onGetAdvertisementsFailure(GetBannersListError.BadGateway(responseError.errorCode, message))
                            else -> listener.onGetAdvertisementsFailure(GetBannersListError.Unknown(responseError.errorCode, message))
                        }
                    }
                }

                override fun onFailure(call: Call<GetAdvertisementsResponse>, t: Throwable) {
                    // -1 marks a call that produced no HTTP response, and the throwable's text
                    // becomes the message.
                    listener.onGetAdvertisementsFailure(GetBannersListError.Unknown(-1, t.toString()))
                }
            })
        }
    }

    interface Listener {
        fun onGetAdvertisementsSuccess(messages: GetAdvertisementsResponse)
        fun onGetAdvertisementsFailure(error: GetBannersListError)
    }

    companion object {
        private const val BEARER = "Bearer "
    }
}
