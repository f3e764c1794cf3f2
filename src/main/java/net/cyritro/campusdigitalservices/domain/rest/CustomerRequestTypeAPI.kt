/*
 * Declares the Retrofit GET that loads the customer request type groups configured for a product,
 * with headers passed in as a map.
 */
package net.cyritro.campusdigitalservices.domain.rest

import net.cyritro.campusdigitalservices.data.response.usersupport.CustomerRequestTypeGroupResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Path

interface CustomerRequestTypeAPI {
    /**
     * The leading slash makes Retrofit resolve this from the host root, ignoring any path in the
     * base URL.
     */
    @GET("/campusdigital-service-desk/api/config/{productId}")
    fun getCustomerRequestTypes(@HeaderMap headers: Map<String,String>,
                                @Path("productId") productId: String
    ): Call<CustomerRequestTypeGroupResponse>
}
