/*
 * Declares the Retrofit GET for one web widget, selected by its key in the path and authorized by
 * the Authorization header.
 */
package net.cyritro.campusdigitalservices.domain.rest

import net.cyritro.campusdigitalservices.data.response.GetWidgetWebResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface GetWidgetWebAPI {
    @GET("campuspack-lite-project/api/widgets/web/{widgetKey}")
    fun getWidgetsWeb(@Header("Authorization") token: String, @Path("widgetKey") widgetKey: String) : Call<GetWidgetWebResponse>
}
