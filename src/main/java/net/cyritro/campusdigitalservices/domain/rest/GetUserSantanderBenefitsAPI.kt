/*
 * Declares the Retrofit GET that reads the user's benefits from the same path that
 * UpdateUserSantanderBenefitsAPI writes to with PUT.
 */
package net.cyritro.campusdigitalservices.domain.rest

import net.cyritro.campusdigitalservices.data.response.user.GetUserSantanderBenefitsResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header

interface GetUserSantanderBenefitsAPI {
    @GET("campuspack-users/v3/api/santander-advantages/user")
    fun getUserSantanderBenefits(@Header("Authorization") token: String): Call<GetUserSantanderBenefitsResponse>
}
