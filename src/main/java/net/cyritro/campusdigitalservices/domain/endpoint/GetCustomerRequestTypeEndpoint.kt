/*
 * Loads the customer request type groups for the "campusapp" product and passes the list to a
 * listener. getCustomerRequestTypes sends an Authorization header built from the token, enqueues
 * the Retrofit call and, on success, unwraps the data field of the response. Failures become
 * GetCustomerRequestTypesError values chosen by the error code parsed from the response. Transport
 * failures become Unknown with -1.
 */
package net.cyritro.campusdigitalservices.domain.endpoint

import android.os.LocaleList

import net.cyritro.campusdigitalservices.data.response.usersupport.CustomerRequestTypeGroup
import net.cyritro.campusdigitalservices.data.response.usersupport.CustomerRequestTypeGroupResponse
import net.cyritro.campusdigitalservices.domain.error.GetCustomerRequestTypesError
import net.cyritro.campusdigitalservices.domain.rest.CustomerRequestTypeAPI
import net.cyritro.campusdigitalservices.domain.utils.getResponseError

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GetCustomerRequestTypeEndpoint(getCustomerRequestTypeApi: CustomerRequestTypeAPI) {

    companion object {
        /**
         * Product id passed with each call as the second argument to getCustomerRequestTypes.
         */
        private const val PRODUCT_ID = "campusapp"
    }

    /**
     * Nullable holder; when it is null, the method returns without making a call or notifying the
     * listener.
     */
    private val mGetCustomerRequestTypeApi: CustomerRequestTypeAPI? = getCustomerRequestTypeApi

    interface Listener {
        /**
         * Receives the groups from the data field of the response body, not the body itself.
         */
        fun onGetCustomerRequestTypeSuccess(customerRequestTypes: List<CustomerRequestTypeGroup>)
        fun onGetCustomerRequestTypeFailure(error: GetCustomerRequestTypesError)
    }

    fun getCustomerRequestTypes(token: String, listener: Listener) {
        mGetCustomerRequestTypeApi?.let { api ->
            val response = api.getCustomerRequestTypes(getHeaderMap(token), PRODUCT_ID)
            // The call runs asynchronously, so getCustomerRequestTypes returns before the listener
            // is notified. A null Call ends the method with no callback.
            response?.enqueue(object : Callback<CustomerRequestTypeGroupResponse> {
                override fun onResponse(call: Call<CustomerRequestTypeGroupResponse>, response: Response<CustomerRequestTypeGroupResponse>) {
                    if (response.isSuccessful) {
                        // A successful reply with a null body calls neither listener method.
                        response.body()?.let { listener.onGetCustomerRequestTypeSuccess(it.data) }
                    } else {
                        val responseError = response.getResponseError()
                        val message = responseError.errorMessage
                        // Dispatch uses errorCode from the parsed error rather than
                        // response.code(). For example, errorCode 400 yields InvalidRequest, and a
                        // code not listed, such as 403, yields Unknown.
                        when (responseError.errorCode) {
                            400 -> listener.onGetCustomerRequestTypeFailure(GetCustomerRequestTypesError.InvalidRequest(responseError.errorCode, message))
                            401 -> listener.onGetCustomerRequestTypeFailure(GetCustomerRequestTypesError.AccessDenied(responseError.errorCode, message))
                            404 -> listener.onGetCustomerRequestTypeFailure(GetCustomerRequestTypesError.NotFound(responseError.errorCode, message))
                            500 -> listener.onGetCustomerRequestTypeFailure(GetCustomerRequestTypesError.InternalError(responseError.errorCode, message))
                            502 -> listener.onGetCustomerRequestTypeFailure(GetCustomerRequestTypesError.BadGateway(responseError.errorCode, message))
                            else -> listener.onGetCustomerRequestTypeFailure(GetCustomerRequestTypesError.Unknown(responseError.errorCode, message))
                        }
                    }
                }

                override fun onFailure(call: Call<CustomerRequestTypeGroupResponse>, t: Throwable) {
                    // -1 is not an HTTP status here; it tags failures where no response arrived,
                    // with the throwable's text as the message.
                    listener.onGetCustomerRequestTypeFailure(GetCustomerRequestTypesError.Unknown(-1, t.toString()))
                }
            })
        }
    }

    /**
     * Unlike CreateCustomerRequestEndpoint, no Accept-Language header is added. The map holds only
     * the bearer entry, so token "abc" gives "Bearer abc".
     */
    private fun getHeaderMap(token: String): Map<String, String> = mutableMapOf<String, String>().apply {
        put("Authorization", "Bearer " + token)
    }

    private fun getLanguage(): String = LocaleList.getDefault()[0].toString().replace("_", "-")

}
