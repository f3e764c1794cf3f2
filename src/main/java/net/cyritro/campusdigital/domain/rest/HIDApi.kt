/*
 * Declares coroutine Retrofit calls for HID invitations and configuration; unlike the
 * Call-returning interfaces, these suspend and return the raw Response, so callers must check its
 * success flag and body themselves.
 */
package net.cyritro.campusdigital.domain.rest

import net.cyritro.campusdigital.hid.data.request.GetHiDInvitationRequest
import net.cyritro.campusdigital.hid.data.response.GetHIDConfigurationResponse
import net.cyritro.campusdigital.hid.data.response.GetHIDInvitationResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

interface HIDApi {

    /**
     * The request object is serialized by the converter the Retrofit client was built with.
     */
    @POST("/campuspack-access-control/api/hid/invitations")
    suspend fun getHIDInvitation(
        @Header("Authorization") token: String,
        @Body hidInvitationRequest: GetHiDInvitationRequest
    ): Response<GetHIDInvitationResponse>

    @GET("/campuspack-access-control/api/hid/configuration")
    suspend fun getHIDConfiguration(
        @Header("Authorization") token: String
    ): Response<GetHIDConfigurationResponse>
}
