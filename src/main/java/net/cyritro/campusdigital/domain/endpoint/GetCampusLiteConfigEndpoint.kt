/*
 * Fetches the campus lite configuration with a bearer token and reports the result through a
 * listener. getCampusLiteConfig prefixes the token, enqueues the Retrofit call and maps the reply.
 * A successful body goes to onGetCampusLiteConfigSuccess. An HTTP error is sorted by status into a
 * GetCampusLiteConfigError subtype. A transport failure becomes Unknown with code -1. The class
 * and its fetch method are open, so they can be overridden.
 */
package net.cyritro.campusdigital.domain.endpoint

import com.cyritro.campusdigitaluiresources.utils.extentions.getResponseError

import java.net.HttpURLConnection

import net.cyritro.campusdigital.domain.data.campusliteconfig.GetCampusLiteConfigResponse
import net.cyritro.campusdigital.domain.data.error.GetCampusLiteConfigError
import net.cyritro.campusdigital.domain.rest.GetCampusLiteConfigAPI

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

open class GetCampusLiteConfigEndpoint(getCampusConfigLiteAPI: GetCampusLiteConfigAPI?) {

    /**
     * Nullable: when the API is null, getCampusLiteConfig does nothing and the listener is never
     * called.
     */
    private var mGetVersionAPI: GetCampusLiteConfigAPI? = getCampusConfigLiteAPI

    interface Listener {
        fun onGetCampusLiteConfigSuccess(response: GetCampusLiteConfigResponse)
        fun onGetCampusLiteConfigFailure(error: GetCampusLiteConfigError)
    }

    open fun getCampusLiteConfig(token: String, listener: Listener) {
        // For example, token abc is sent as "Bearer abc". The call runs asynchronously, so the
        // method returns before any listener method runs.
        mGetVersionAPI?.getCampusLiteConfig(BEARER+token)?.enqueue(object : Callback<GetCampusLiteConfigResponse> {


            override fun onFailure(call: Call<GetCampusLiteConfigResponse>, t: Throwable) {
                listener.onGetCampusLiteConfigFailure(GetCampusLiteConfigError.Unknown(-1, t.toString()))
            }

            override fun onResponse(
                call: Call<GetCampusLiteConfigResponse>,
                response: Response<GetCampusLiteConfigResponse>
            ) {
                if (response.isSuccessful) {
                    // A successful reply with a null body reaches neither listener method.
                    response.body()?.let {
                        listener.onGetCampusLiteConfigSuccess(it)
                    }
                } else {
                    with(response.getResponseError()) {
                        // The subtype follows the HTTP status, while errorCode and errorMessage
                        // come from getResponseError. Here 401 maps to AccessDenied, which the
                        // version check has no case for.
                        when (response.code()) {
                            HttpURLConnection.HTTP_BAD_REQUEST ->
                                listener.onGetCampusLiteConfigFailure(GetCampusLiteConfigError.InvalidRequest(errorCode, errorMessage))
                            HttpURLConnection.HTTP_UNAUTHORIZED ->
                                listener.onGetCampusLiteConfigFailure(GetCampusLiteConfigError.AccessDenied(errorCode, errorMessage))
                            HttpURLConnection.HTTP_NOT_FOUND ->
                                listener.onGetCampusLiteConfigFailure(GetCampusLiteConfigError.NotFound(errorCode, errorMessage))
                            HttpURLConnection.HTTP_INTERNAL_ERROR ->
                                listener.onGetCampusLiteConfigFailure(GetCampusLiteConfigError.InternalError(errorCode, errorMessage))
                            HttpURLConnection.HTTP_BAD_GATEWAY ->
                                listener.onGetCampusLiteConfigFailure(GetCampusLiteConfigError.BadGateway(errorCode, errorMessage))
                            else ->
                                listener.onGetCampusLiteConfigFailure(GetCampusLiteConfigError.Unknown(errorCode, errorMessage))
                        }
                    }
                }
            }

        })
    }


    companion object {
        private const val BEARER = "Bearer "
    }
}
