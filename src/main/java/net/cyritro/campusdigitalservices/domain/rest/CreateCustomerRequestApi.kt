/*
 * Declares the Retrofit POST that sends a customer support request body for one product. Headers
 * come from a caller-supplied map, and the reply comes back as a raw, unparsed response body.
 */
package net.cyritro.campusdigitalservices.domain.rest

import net.cyritro.campusdigitalservices.data.response.usersupport.CreateCustomerRequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path

interface CreateCustomerRequestApi {
    /**
     * The path has no leading slash, so Retrofit resolves it relative to the base URL's path.
     */
    @POST("campusdigital-service-desk/request/{productId}")
    fun sendUserRequest(@HeaderMap headers: Map<String,String>,
                        @Path("productId") productId: String,
                        @Body body: CreateCustomerRequestBody
    ): Call<ResponseBody>
}
