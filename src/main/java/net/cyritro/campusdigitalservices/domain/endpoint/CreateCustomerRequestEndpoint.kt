/*
 * Sends a customer request body to the REST API for the "campusapp" product and reports the
 * outcome through a listener. sendUserRequest builds headers from the token and the device's first
 * locale, then enqueues the call asynchronously. Success and failure each reach one listener
 * method. Non-success replies are sorted into typed CreateCustomerRequestError values by the error
 * code read from the response.
 */
package net.cyritro.campusdigitalservices.domain.endpoint

import android.os.LocaleList

import net.cyritro.campusdigitalservices.data.response.usersupport.CreateCustomerRequestBody
import net.cyritro.campusdigitalservices.domain.error.CreateCustomerRequestError
import net.cyritro.campusdigitalservices.domain.rest.CreateCustomerRequestApi
import net.cyritro.campusdigitalservices.domain.utils.getResponseError

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CreateCustomerRequestEndpoint(createCustomerRequestApi: CreateCustomerRequestApi) {

    companion object {
        private const val PRODUCT_ID = "campusapp"
    }

    /**
     * Nullable holder of the injected API; when it is null, sendUserRequest returns without
     * calling the listener.
     */
    private var mCreateUserRequestApi: CreateCustomerRequestApi? = createCustomerRequestApi

    interface Listener {
        fun onCreateCustomerRequestSuccess()
        fun onCreateCustomerRequestFailure(error: CreateCustomerRequestError)
    }

    fun sendUserRequest(token: String, createUserRequestBody: CreateCustomerRequestBody, listener: Listener) {
        mCreateUserRequestApi?.let { api ->
            val response = api.sendUserRequest(getHeaderMap(token), PRODUCT_ID, createUserRequestBody)
            // enqueue runs the call asynchronously, so sendUserRequest returns at once and the
            // listener is called later. A null Call also ends the method with no listener call.
            response?.enqueue(object : Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    if (response.isSuccessful) {
                        listener.onCreateCustomerRequestSuccess()
                    } else {
                        val responseError = response.getResponseError()
                        val message = responseError.errorMessage
                        // The branch uses the error code parsed from the response, not
                        // response.code(). For example, errorCode 404 gives NotFound, while 403
                        // falls to Unknown carrying 403.
                        when (responseError.errorCode) {
                            400 -> listener.onCreateCustomerRequestFailure(CreateCustomerRequestError.InvalidRequest(responseError.errorCode, message))
                            401 -> listener.onCreateCustomerRequestFailure(CreateCustomerRequestError.AccessDenied(responseError.errorCode, message))
                            404 -> listener.onCreateCustomerRequestFailure(CreateCustomerRequestError.NotFound(responseError.errorCode, message))
                            500 -> listener.onCreateCustomerRequestFailure(CreateCustomerRequestError.InternalError(responseError.errorCode, message))
                            502 -> listener.onCreateCustomerRequestFailure(CreateCustomerRequestError.BadGateway(responseError.errorCode, message))
                            else -> listener.onCreateCustomerRequestFailure(CreateCustomerRequestError.Unknown(responseError.errorCode, message))
                        }
                    }
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    // Transport failures have no HTTP code, so -1 marks them and the throwable's
                    // text becomes the message.
                    listener.onCreateCustomerRequestFailure(CreateCustomerRequestError.Unknown(-1, t.toString()))
                }
            })
        }
    }

    private fun getHeaderMap(token: String): Map<String, String> = mutableMapOf<String, String>().apply {
        put("Accept-Language", getLanguage())
        put("Authorization", "Bearer " + token)
    }

    /**
     * Takes the first entry of the system locale list and turns the Locale string into hyphen
     * form, so en_US becomes en-US as an Accept-Language tag.
     */
    private fun getLanguage(): String = LocaleList.getDefault()[0].toString().replace("_", "-")

}
