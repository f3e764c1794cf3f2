/*
 * Declares the Retrofit request for the campus lite configuration, sending the caller's token as
 * the Authorization header.
 */
package net.cyritro.campusdigital.domain.rest

import net.cyritro.campusdigital.domain.data.campusliteconfig.GetCampusLiteConfigResponse

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header

interface GetCampusLiteConfigAPI {
    /**
     * A leading slash makes this path absolute from the host.
     */
    @GET("/campuspack-lite-project/api/app/config")
    fun getCampusLiteConfig(@Header("Authorization") token: String): Call<GetCampusLiteConfigResponse>
}
