/*
 * Declares the Retrofit GET for a web widget's auth data, keyed by widget in the path. When target
 * is null, Retrofit leaves the target query parameter out of the URL.
 */
package net.cyritro.campusdigitalservices.domain.rest

import net.cyritro.campusdigitalservices.data.response.GetWidgetWebAuthDataResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface GetWidgetWebAuthDataAPI {
    @GET("campuspack-lite-project/api/widgets/web/{widgetKey}/auth-data")
    fun getWidgetWebAuthData(@Header("Authorization") token: String, @Path("widgetKey") widgetKey: String, @Query("target") target : String?)
 : Call<GetWidgetWebAuthDataResponse>
}
