/*
 * Declares the version check that CheckVersion reaches through CheckVersionEndpoint; it sends no
 * token, only three query parameters.
 */
package net.cyritro.campusdigital.domain.rest

import net.cyritro.campusdigital.domain.data.GetVersionResponse

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface GetVersionAPI {
    /**
     * The absolute path ignores any path in the base URL.
     */
    @GET("/campuspack-users/v3/api/app/version/check")
    fun getVersion(@Query("applicationId") applicationId:String, @Query("platform") platform:String, @Query("version") version:String) : Call<GetVersionResponse>
}
