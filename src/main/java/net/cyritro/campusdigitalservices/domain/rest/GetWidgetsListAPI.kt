/*
 * Declares the Retrofit GET that lists widgets, authorized only by the Authorization header passed
 * in by the caller.
 */
package net.cyritro.campusdigitalservices.domain.rest

import net.cyritro.campusdigitalservices.data.response.GetWidgetsListResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header

interface GetWidgetsListAPI {
    @GET("campuspack-lite-project/api/widgets")
    fun getWidgetList(@Header("Authorization") token: String) : Call<GetWidgetsListResponse>
}
