/*
 * Declares the Retrofit request for HID widget data, with the token in the Authorization header.
 */
package net.cyritro.campusdigital.domain.rest

import net.cyritro.campusdigital.domain.data.widgets.hid.GetWidgetHidResponse

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header

interface GetWidgetHidAPI {
    /**
     * The relative path resolves under the base URL.
     */
    @GET("campuspack-access-control/api/widgets/hid")
    fun getWidgetHid(@Header("Authorization") token:String):Call<GetWidgetHidResponse>
}
