/*
 * Declares the Retrofit PUT that sends an updated benefits request to the user path, authorized by
 * the Authorization header, and parses the reply as UpdateUserSantanderBenefitsResponse.
 */
package net.cyritro.campusdigitalservices.domain.rest

import net.cyritro.campusdigitalservices.data.request.UpdateUserSantanderBenefitsRequest
import net.cyritro.campusdigitalservices.data.response.user.UpdateUserSantanderBenefitsResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.PUT

interface UpdateUserSantanderBenefitsAPI {
    @PUT("campuspack-users/v3/api/santander-advantages/user")
    fun updateUserSantanderBenefits(
        @Header("Authorization") token: String,
        @Body request: UpdateUserSantanderBenefitsRequest
    ): Call<UpdateUserSantanderBenefitsResponse>
}
